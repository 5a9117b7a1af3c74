/*
 * Restarts one of four settings rows with the two booleans, the callback and the changed flags it
 * captured. kind picks the row. Each call passes the stored flags with the low bit set, through
 * updateChangedFlags.
 */
package app.ui.screens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlagsContentLambda implements Function2 {
    public final int kind;

    public final boolean flagOne;

    public final Function1 onChange;

    public final boolean flagTwo;

    public final int changed;

    /**
     * Fixes kind to 0, so the argument order here differs from the other constructor.
     */
    public FlagsContentLambda(boolean flagOne, Function1 onChange, boolean flagTwo, int changed) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.onChange = onChange;
        this.flagTwo = flagTwo;
        this.changed = changed;
    }

    /**
     * The kind is given by the caller. 1 is the screenshot analysis row, 2 the home update dialog
     * row, and any other value the update reminder row.
     */
    public FlagsContentLambda(boolean flagOne, boolean flagTwo, Function1 onChange, int changed, int kind) {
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
                // The changed value passed in is not used. Only the stored flags, ORed with 1, go
                // through updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 callback = this.onChange;
                boolean second = this.flagTwo;
                // Every row receives its two flags and onChange in its own order, then composer and flags.
                AISettingsScreenKtKt.AIEnableRow(this.flagOne, callback, second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                // Here both flags come before onChange, unlike the AIEnableRow call.
                QuickFeaturesScreenKtKt.ScreenshotBackgroundAnalysisRow(first, second, this.onChange, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                // Arguments go in the same order as ScreenshotBackgroundAnalysisRow: first,
                // second, then onChange.
                UpdateSettingsScreenKt.homeUpdateDialogRow(first, second, this.onChange, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean first = this.flagOne;
                boolean second = this.flagTwo;
                // Any kind other than 0, 1 or 2 lands here.
                UpdateSettingsScreenKt.updateReminderRow(first, second, this.onChange, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
