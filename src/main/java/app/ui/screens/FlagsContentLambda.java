package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import c3.k_2;
import c3.n_2;

/**
 * Settings row with two flags and a change callback. kind chooses which row is rendered.
 */
public final class FlagsContentLambda implements n_2 {
    public final int kind;

    public final boolean flagOne;

    public final k_2 onChange;

    public final boolean flagTwo;

    public final int changed;

    /**
     * Fixes kind 0, and its parameter order differs from the other constructor. Swapping the two
     * booleans changes what each row shows.
     */
    public FlagsContentLambda(boolean flagOne, k_2 onChange, boolean flagTwo, int changed) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.onChange = onChange;
        this.flagTwo = flagTwo;
        this.changed = changed;
    }

    /**
     * kind is passed in, and the order here puts flagTwo before onChange.
     */
    public FlagsContentLambda(boolean flagOne, boolean flagTwo, k_2 onChange, int changed, int kind) {
        this.kind = kind;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                k_2 callback = this.onChange;
                boolean second = this.flagTwo;
                // Every row receives (flags, composer, onChange, flagOne, flagTwo) in this order.
                AISettingsScreenKt.AIEnableRow(updatedFlags, composer, callback, this.flagOne, second);
                return O2.D_2.a;
            }
            case 1: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                QuickFeaturesScreenKt.ScreenshotBackgroundAnalysisRow(updatedFlags, composer, this.onChange, first, second);
                return O2.D_2.a;
            }
            case 2: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                UpdateSettingsScreenKt.homeUpdateDialogRow(updatedFlags, composer, this.onChange, first, second);
                return O2.D_2.a;
            }
            default: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                UpdateSettingsScreenKt.updateReminderRow(updatedFlags, composer, this.onChange, first, second);
                return O2.D_2.a;
            }
        }
    }
}
