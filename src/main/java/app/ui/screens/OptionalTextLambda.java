/*
 * Restart callback with two forms, picked by constructor. Variant 0 calls PasswordInputRow again
 * and variant 1 calls ToggleRow. Each passes its captured arguments and the captured changed flags
 * with bit 0 set.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class OptionalTextLambda implements Function2 {
    public final String text;
    public final Function1 onChange;
    public final boolean enabled;
    public final boolean checked;
    /**
     * Object-typed so it can hold either a Function0 in variant 0 or a subtitle String in variant
     * 1. invoke casts it by variant.
     */
    public final Object action;
    public final int changedFlags;
    public final int variant;

    public OptionalTextLambda(String text, Function1 onChange, boolean enabled, boolean checked, Function0 action, int changedFlags) {
        this.variant = 0;
        this.text = text;
        this.onChange = onChange;
        this.enabled = enabled;
        this.checked = checked;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the subtitle in action. The parameter order mirrors the ToggleRow call in invoke,
     * with enabled before onChange.
     */
    public OptionalTextLambda(String text, String subtitle, boolean enabled, Function1 onChange, boolean checked, int changedFlags) {
        this.variant = 1;
        this.text = text;
        this.action = subtitle;
        this.enabled = enabled;
        this.onChange = onChange;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean checked = this.checked;
                Function0 action = (Function0) this.action;
                AISettingsScreenKtKt.PasswordInputRow(text, onChange, enabled, checked, action, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) composerParam;
                ((Integer) changedParam).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                String text = this.text;
                Function1 onChange = this.onChange;
                boolean checked = this.checked;
                AutoBackupSettingsScreenKtKt.ToggleRow(text, (String) action, enabled, onChange, checked, composer, updateChangedFlags);
                return UnitValue.instance;
            }
        }
        // Reached only for a variant neither constructor sets.
        return UnitValue.instance;
    }
}
