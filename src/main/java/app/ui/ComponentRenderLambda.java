/*
 * Callback that re-runs one of many screen or settings-row composables, chosen by an integer kind,
 * and passes the same stored callback every time. Each call only unboxes the incoming flag value.
 * It derives a changed mask from the stored flags and forwards the composer, so one instance
 * always redraws the composable it was built for. Kinds 0 to 21 map to named targets, and any
 * other value falls through to the user agreement screen.
 */
package app.ui;

import app.ui.screens.AIGuideScreenKt;
import app.ui.screens.AdvancedSettingsScreenKt;
import app.ui.screens.AutoBackupSettingsScreenKt;
import app.ui.screens.ChangelogScreenKt;
import app.ui.screens.DisplayAndThemeSettingsScreenKt;
import app.ui.screens.PrivacyPolicyScreenKt;
import app.ui.screens.QuickFeaturesScreenKt;
import app.ui.screens.SettingsScreenKt;
import app.ui.screens.StorageCleanupKt;
import app.ui.screens.TabOrderScreens;
import app.ui.screens.UpdateSettingsScreenKt;
import app.ui.screens.UserAgreementScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import callbacks.ActionCallback;
import callbacks.ComposeFunction2;
import database.DatabaseUtils;

public final class ComponentRenderLambda implements ComposeFunction2 {
    /**
     * Selects the target composable in invoke; it is fixed at construction, so one instance always
     * redraws the same target.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to every target, whichever kind is chosen.
     */
    public final ActionCallback content;
    /**
     * Changed mask recorded at construction; every call reuses it instead of the argument passed
     * to invoke.
     */
    public final int flags;

    /**
     * Parameter order is flags, kind, callback, which differs from the field order, so callers
     * must pass the mask first.
     */
    public ComponentRenderLambda(int flags, int kind, ActionCallback callback) {
        this.kind = kind;
        this.content = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Composer composerInstance = (Composer) composer;
        Integer flagsInt = (Integer) flags;
        // Every branch has the same shape: unbox the argument, compute the mask, call the target
        // with content, composer and mask, then return the unit value.
        switch (kind) {
            case 0:
                flagsInt.intValue();
                // OR-ing in 1 sets the lowest bit of the mask, which makes the called composable
                // recompose instead of skipping; a stored mask of 0 becomes 1 before
                // updateChangedFlags adjusts it.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DatabaseUtils.DatabaseScreen(this.content, composerInstance, changedFlags);
                return UnitValue.instance;
            // Kinds 1 and 2 both come from the AI guide file: 1 draws the full screen, 2 only its
            // link card.
            case 1:
                flagsInt.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AIGuideScreenKt.AIGuideScreen(this.content, composerInstance, changedFlags2);
                return UnitValue.instance;
            case 2:
                // Here the argument is checked with getClass rather than unboxed; in both forms a
                // null argument throws before the target is called.
                flagsInt.getClass();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AIGuideScreenKt.LinkCard(this.content, composerInstance, changedFlags3);
                return UnitValue.instance;
            case 3:
                flagsInt.intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AdvancedSettingsScreenKt.AdvancedSettingsScreen(this.content, composerInstance, changedFlags4);
                return UnitValue.instance;
            case 4:
                flagsInt.intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AutoBackupSettingsScreenKt.AutoBackupSettingsScreen(this.content, composerInstance, changedFlags5);
                return UnitValue.instance;
            case 5:
                flagsInt.intValue();
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChangelogScreenKt.ChangelogScreen(this.content, composerInstance, changedFlags6);
                return UnitValue.instance;
            case 6:
                flagsInt.intValue();
                int changedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DisplayAndThemeSettingsScreenKt.displayAndThemeSettingsScreen(this.content, composerInstance, changedFlags7);
                return UnitValue.instance;
            case 7:
                flagsInt.intValue();
                int changedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PrivacyPolicyScreenKt.PrivacyPolicyScreen(this.content, composerInstance, changedFlags8);
                return UnitValue.instance;
            case 8:
                flagsInt.intValue();
                int changedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QuickFeaturesScreenKt.QuickFeaturesScreen(this.content, composerInstance, changedFlags9);
                return UnitValue.instance;
            // Kinds 9 to 18 redraw single rows of the settings screen rather than whole screens,
            // each given the same callback type as the full screens.
            case 9:
                flagsInt.intValue();
                int changedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.storageCleanupRow(this.content, composerInstance, changedFlags10);
                return UnitValue.instance;
            case 10:
                flagsInt.intValue();
                int changedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.displayAndThemeRow(this.content, composerInstance, changedFlags11);
                return UnitValue.instance;
            case 11:
                flagsInt.intValue();
                int changedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.updateSettingsRow(this.content, composerInstance, changedFlags12);
                return UnitValue.instance;
            case 12:
                flagsInt.intValue();
                int changedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.tabOrderSettingsRow(this.content, composerInstance, changedFlags13);
                return UnitValue.instance;
            case 13:
                flagsInt.intValue();
                int changedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.advancedSettingsRow(this.content, composerInstance, changedFlags14);
                return UnitValue.instance;
            case 14:
                flagsInt.intValue();
                int changedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.aboutRow(this.content, composerInstance, changedFlags15);
                return UnitValue.instance;
            case 15:
                flagsInt.intValue();
                int changedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.aiGuideRow(this.content, composerInstance, changedFlags16);
                return UnitValue.instance;
            case 16:
                flagsInt.intValue();
                int changedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.quickFeaturesRow(this.content, composerInstance, changedFlags17);
                return UnitValue.instance;
            case 17:
                flagsInt.intValue();
                int changedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.aiSettingsRow(this.content, composerInstance, changedFlags18);
                return UnitValue.instance;
            case 18:
                flagsInt.intValue();
                int changedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.backupMigrationRow(this.content, composerInstance, changedFlags19);
                return UnitValue.instance;
            // Kinds 19 to 21 go back to whole screens: storage cleanup, tab order settings and
            // update settings.
            case 19:
                flagsInt.intValue();
                int changedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StorageCleanupKt.StorageCleanupScreen(this.content, composerInstance, changedFlags20);
                return UnitValue.instance;
            case 20:
                flagsInt.intValue();
                int changedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TabOrderScreens.TabOrderSettingsScreen(this.content, composerInstance, changedFlags21);
                return UnitValue.instance;
            case 21:
                flagsInt.intValue();
                int changedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UpdateSettingsScreenKt.updateSettingsScreen(this.content, composerInstance, changedFlags22);
                return UnitValue.instance;
            // Catches kind 22 and every other value, including negatives, so an unexpected kind
            // draws the user agreement screen rather than failing.
            default:
                flagsInt.intValue();
                int changedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UserAgreementScreenKt.UserAgreementScreen(this.content, composerInstance, changedFlags23);
                return UnitValue.instance;
        }
    }
}
