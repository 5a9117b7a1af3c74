/*
 * Shared restart callback for several composables that take no arguments, spread across the guide,
 * settings, import, migration and quick-features screens. One class stands in for many: the int
 * kind picks which composable to call again, and changedFlags carries the flags from the earlier
 * call. invoke casts the runtime's arguments, picks the branch and returns Unit.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the composable to re-run; values 0 to 9 each have their own case and any other value
     * runs notificationPermissionRow.
     */
    public final int kind;
    public final int changedFlags;

    public ComposableDispatcher(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    // Re-invokes the composable selected by kind for recomposition
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Cases 4, 6 and 7 all call ImportSelectionKtKt.CheckIcon, so three distinct kind values
        // lead to the same composable.
        switch (kind) {
            case 0:
                // The unboxed value is discarded; the call only fails fast with a
                // NullPointerException when changed is null, as getClass does in case 1.
                changed.intValue();
                // Every branch passes changedFlags with bit 0 set through updateChangedFlags, so
                // each restart is treated as forced, and the changed argument itself never reaches
                // the composable.
                AIGuideScreenKt.InfoCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                changed.getClass();
                AIGuideScreenKt.WarningCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                changed.intValue();
                AISettingsScreenKtKt.ModelCheckIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                changed.intValue();
                AdvancedSettingsScreenKtKt.BatteryOptimizationSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                changed.intValue();
                ImportSelectionKtKt.CheckIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                changed.intValue();
                DeviceMigrationScreenKt.SearchingIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                changed.intValue();
                ImportSelectionKtKt.CheckIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                changed.intValue();
                ImportSelectionKtKt.CheckIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                changed.intValue();
                QuickFeaturesScreenKtKt.QuickSettingsTileRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                changed.intValue();
                QuickFeaturesScreenKtKt.ShareToProntoRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                changed.intValue();
                SettingsScreenKtKt.notificationPermissionRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
