package app.ui;

import app.backdrop.BackdropState;
import app.ui.screens.AISettingsScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for two composables. onChange and onSelect are stored as O2.e_2 and cast per
 * kind: Function0 for kind 0, Function1 for kind 1.
 */
public final class ComposeOptionAction implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object texts;
    public final O2.e_2 onChange;
    public final Function0 onClick;
    public final O2.e_2 onSelect;
    public final boolean enabled;
    public final boolean visible;
    public final Object label;
    public final int changedBits;
    public final int extraBits;

    /**
     * This constructor always sets kind 1, the SettingTextField branch.
     */
    public ComposeOptionAction(boolean flag, String texts, Function1 onChange, Function0 onClick, Function1 onSelect, boolean enabled, boolean visible, String label, int changedBits, int extraBits) {
        this.kind = 1;
        this.flag = flag;
        this.texts = texts;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    /**
     * This constructor always sets kind 0. texts holds a Set and label holds a BackdropState here.
     */
    public ComposeOptionAction(boolean flag, Set texts, boolean enabled, Function0 onClick, BackdropState label, boolean visible, Function0 onChange, Function0 onSelect, int changedBits, int extraBits) {
        this.kind = 0;
        this.flag = flag;
        this.texts = texts;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.visible = visible;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Only changedBits gets bit 0 added. extraBits goes through unchanged as the
                // second flag word.
                SelectionBarsKt.SelectionToolbar(this.flag, (Set) this.texts, this.enabled, this.onClick, (BackdropState) this.label, this.visible, (Function0) this.onChange, (Function0) this.onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraBits);
                return Unit.INSTANCE;
            default:
                // The argument order differs from kind 0; these casts match the kind 1 constructor
                // only.
                AISettingsScreenKt.SettingTextField(this.flag, (String) this.texts, (Function1) this.onChange, this.onClick, (Function1) this.onSelect, this.enabled, this.visible, (String) this.label, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraBits);
                return Unit.INSTANCE;
        }
    }
}
