/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * Composer. The String constructor sets kind 1, which leads to SettingTextField; the Set
 * constructor sets kind 0, which leads to SelectionToolbar. The fields are typed loosely so both
 * calls can share them, and each branch casts them back to the types its constructor stored, so
 * the kind and the field contents must always match.
 */
package app.ui;

import app.backdrop.BackdropState;
import app.ui.screens.AISettingsScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

public final class ComposeOptionAction implements c3.n_2 {
    public final int kind;
    public final boolean flag;
    public final Object texts;
    public final O2.e_2 onChange;
    public final c3.a_2 onClick;
    public final O2.e_2 onSelect;
    public final boolean enabled;
    public final boolean visible;
    public final Object label;
    /**
     * The saved changed mask. Each call passes it with bit 0 set through updateChangedFlags, while
     * extraBits is forwarded unchanged.
     */
    public final int changedBits;
    public final int extraBits;

    public ComposeOptionAction(boolean flag, String texts, c3.k_2 onChange, c3.a_2 onClick, c3.k_2 onSelect, boolean enabled, boolean visible, String label, int changedBits, int extraBits) {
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
     * Here onChange and onSelect hold c3.a_2 values, while the other constructor stores c3.k_2
     * values in them. The kind-0 branch casts them back to c3.a_2.
     */
    public ComposeOptionAction(boolean flag, Set texts, boolean enabled, c3.a_2 onClick, BackdropState label, boolean visible, c3.a_2 onChange, c3.a_2 onSelect, int changedBits, int extraBits) {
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

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                SelectionBarsKt.SelectionToolbar(this.flag, (Set) this.texts, this.enabled, this.onClick, (BackdropState) this.label, this.visible, (c3.a_2) this.onChange, (c3.a_2) this.onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraBits);
                return O2.D_2.a;
            default:
                AISettingsScreenKt.SettingTextField(this.flag, (String) this.texts, (c3.k_2) this.onChange, this.onClick, (c3.k_2) this.onSelect, this.enabled, this.visible, (String) this.label, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraBits);
                return O2.D_2.a;
        }
    }
}
