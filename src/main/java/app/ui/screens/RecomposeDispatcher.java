/*
 * Routes a restart call to one of eleven settings-row composables. Each one takes the same
 * boolean, the same one-argument callback, the composer and change flags. The action code chosen
 * at construction picks the target: 0 and 1 go to advanced-settings sections, 2 to 4 to display
 * and theme switches, and 5 to 8 to quick-feature rows. Code 9 and every other value go to
 * update-settings rows. The incoming flags argument is read but not used; each call passes the
 * captured bits, with the lowest bit set, through updateChangedFlags.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeDispatcher implements Function2 {
    /**
     * Passed unchanged as the first argument to whichever row is selected.
     */
    public final boolean mode;
    /**
     * Passed unchanged as each row's second argument.
     */
    public final Function1 content;
    public final int changedBits;
    /**
     * Any value other than 0 to 9 reaches the default branch. An out-of-range code therefore
     * renders autoCheckUpdateRow rather than failing.
     */
    public final int action;

    public RecomposeDispatcher(boolean mode, Function1 content, int changedBits, int action) {
        this.action = action;
        this.mode = mode;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.action) {
            case 0:
                ((Number) p2).intValue();
                // Every branch repeats this shape. A new row needs only a new case that calls its
                // function with the same four arguments.
                AdvancedSettingsScreenKtKt.PredictiveBackSection(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) p2).intValue();
                AdvancedSettingsScreenKtKt.HideFromRecentsSection(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) p2).intValue();
                DisplayAndThemeSettingsScreenKt.globalThemeColorSwitch(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) p2).intValue();
                DisplayAndThemeSettingsScreenKt.showDividerSwitch(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) p2).intValue();
                DisplayAndThemeSettingsScreenKt.reducedMotionSwitch(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                ((Number) p2).intValue();
                QuickFeaturesScreenKtKt.DefaultLiveUpdateRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                ((Number) p2).intValue();
                QuickFeaturesScreenKtKt.ScreenshotAutoAiAnalysisRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                ((Number) p2).intValue();
                QuickFeaturesScreenKtKt.ShareDirectAiAnalysisRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) p2).intValue();
                QuickFeaturesScreenKtKt.AIAnalysisAutoLiveUpdateRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                ((Number) p2).intValue();
                UpdateSettingsScreenKt.betaUpdateRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                ((Number) p2).intValue();
                UpdateSettingsScreenKt.autoCheckUpdateRow(this.mode, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
