/*
 * Builds, for one of five navigation destinations chosen by index, the screen composable together
 * with the navigation callbacks that screen receives. Compose calls invoke with a Composer and a
 * change mask. invoke either skips the whole group, or opens one replace group per callback. In
 * each group it reuses the callback cached in the slot table while the navigation state is
 * unchanged, and otherwise creates and caches a fresh NavActionLambda or NavigationCallback. The
 * cached callbacks and the content function then go to the screen, so a recomposition with the
 * same navigation state hands over the same callback instances.
 */
package app.navgraph;

import app.common.UnitValue;
import app.ui.screens.AboutScreenKt;
import app.ui.screens.AISettingsScreenKtKt;
import app.ui.screens.BackupMigrationScreenKtKt;
import app.ui.screens.DeviceMigrationScreenKt;
import app.ui.screens.SettingsScreenKtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

// Composable content of a navigation destination whose callbacks are remembered per navigation state.
public final class ArgsContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 about, 1 backup and migration, 2 device migration, 3
     * settings. Any other value, negative ones included, falls to the AI settings branch.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of every screen this class renders; invoke never
     * calls it itself.
     */
    public final Function0 content;
    /**
     * Serves both as the key of every cached callback and as the object each new callback is built
     * around. When Compose finds it unequal to the value stored at the previous composition, every
     * callback of the current branch is rebuilt.
     */
    public final TabNavigationState navController;

    /**
     * Takes content first and index last, whereas RouteContentLambda takes index first, so call
     * sites of the two constructors must keep their own orders.
     */
    public ArgsContentLambda(Function0 content, TabNavigationState navController, int index) {
        this.index = index;
        this.content = content;
        this.navController = navController;
    }

    /**
     * arg0 must be the Composer and arg1 a Number carrying the change mask, otherwise the casts
     * throw ClassCastException. Every branch returns UnitValue.instance, whether it composed or
     * skipped.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                // The low two bits of the mask describe the caller's parameters. When they equal 2
                // (for example changed = 6, since 6 & 3 = 2) and the composer permits skipping,
                // the output of the previous composition is kept by jumping to the group end. With
                // changed = 0 or 1 the test fails and the screen is composed.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace start here and the trace end after the screen call are each
                    // guarded by the same check, so nothing is recorded when no trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(290565127, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:533)");
                    }
                    // Each callback lives in its own replace group with a distinct key, so its two
                    // slots (the stored navController and the cached callback) stay at a fixed
                    // place in the slot table. The same pattern repeats for every callback below.
                    composer.startReplaceGroup(-625431274);
                    // changed must run before rememberedValue. It consumes the slot holding the
                    // previous navController, compares by equality and stores the new value;
                    // rememberedValue then reads the next slot.
                    boolean navChanged = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    Object it;
                    // On first composition rememberedValue returns the Empty sentinel, so a new
                    // callback is made and stored. After that the stored one is reused unless the
                    // navigation state changed. Both operands are already evaluated, so the
                    // non-short-circuit | only combines them.
                    if (!(navChanged | (rememberedValue == Composer.Companion.getEmpty()))) {
                        it = rememberedValue;
                    } else {
                        // The index tells NavActionLambda which action to perform; 4 is the one
                        // this screen receives as its advanced-settings callback.
                        it = new NavActionLambda(navController, 4);
                        composer.updateRememberedValue(it);
                    }
                    Function0 onOpenAdvancedSettings = (Function0) it;
                    // Closing each group before the next one opens keeps the three groups as
                    // siblings, each found again by its key on recomposition.
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625428166);
                    boolean navChanged2 = composer.changed(navController);
                    Object rememberedValue2 = composer.rememberedValue();
                    Object it2;
                    if (!(navChanged2 | (rememberedValue2 == Composer.Companion.getEmpty()))) {
                        it2 = rememberedValue2;
                    } else {
                        it2 = new NavActionLambda(navController, 5);
                        composer.updateRememberedValue(it2);
                    }
                    Function0 onOpenPrivacyPolicy = (Function0) it2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625424934);
                    boolean navChanged3 = composer.changed(navController);
                    Object rememberedValue3 = composer.rememberedValue();
                    Object it3;
                    if (!(navChanged3 | (rememberedValue3 == Composer.Companion.getEmpty()))) {
                        it3 = rememberedValue3;
                    } else {
                        it3 = new NavActionLambda(navController, 6);
                        composer.updateRememberedValue(it3);
                    }
                    Function0 onOpenUpdateSettings = (Function0) it3;
                    composer.endReplaceGroup();
                    // The trailing 0 is AboutScreen's change mask. Zero carries no information
                    // about the arguments, so the screen compares them itself to decide what to
                    // skip.
                    AboutScreenKt.AboutScreen(content, onOpenAdvancedSettings, onOpenPrivacyPolicy, onOpenUpdateSettings, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1402110262, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:581)");
                    }
                    composer.startReplaceGroup(-625351041);
                    boolean navChanged4 = composer.changed(navController);
                    Object rememberedValue4 = composer.rememberedValue();
                    Object it4;
                    if (!(navChanged4 | (rememberedValue4 == Composer.Companion.getEmpty()))) {
                        it4 = rememberedValue4;
                    } else {
                        // Indices 8 and 9 back the backup and device-migration callbacks. This
                        // branch mixes NavActionLambda and NavigationCallback instances in its
                        // three groups.
                        it4 = new NavActionLambda(navController, 8);
                        composer.updateRememberedValue(it4);
                    }
                    Function0 onCreateBackup = (Function0) it4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625347588);
                    boolean navChanged5 = composer.changed(navController);
                    Object rememberedValue5 = composer.rememberedValue();
                    Object it5;
                    if (!(navChanged5 | (rememberedValue5 == Composer.Companion.getEmpty()))) {
                        it5 = rememberedValue5;
                    } else {
                        it5 = new NavActionLambda(navController, 9);
                        composer.updateRememberedValue(it5);
                    }
                    Function0 onCreateDeviceMigration = (Function0) it5;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625344145);
                    boolean navChanged6 = composer.changed(navController);
                    Object rememberedValue6 = composer.rememberedValue();
                    Object it6;
                    if (!(navChanged6 | (rememberedValue6 == Composer.Companion.getEmpty()))) {
                        it6 = rememberedValue6;
                    } else {
                        // This one is a NavigationCallback, not a NavActionLambda, and the cast
                        // just below needs it to implement Function1. Otherwise a
                        // ClassCastException is thrown during composition.
                        it6 = new NavigationCallback(navController, 1);
                        composer.updateRememberedValue(it6);
                    }
                    Function1 onRestoreBackup = (Function1) it6;
                    composer.endReplaceGroup();
                    BackupMigrationScreenKtKt.BackupMigrationScreen(content, onCreateBackup, onCreateDeviceMigration, onRestoreBackup, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                // The skip test is the same as in case 0. Device migration takes a single
                // callback, so only one replace group follows.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(554585992, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:598)");
                    }
                    composer.startReplaceGroup(-625319696);
                    boolean navChanged7 = composer.changed(navController);
                    Object rememberedValue7 = composer.rememberedValue();
                    Object it7;
                    if (!(navChanged7 | (rememberedValue7 == Composer.Companion.getEmpty()))) {
                        it7 = rememberedValue7;
                    } else {
                        // NavigationCallback index 1, as in case 1: the screen hands over a Uri.
                        it7 = new NavigationCallback(navController, 1);
                        composer.updateRememberedValue(it7);
                    }
                    // Built exactly like onRestoreBackup in case 1, with the same
                    // NavigationCallback index.
                    Function1 onDeviceMigrationCompleted = (Function1) it7;
                    composer.endReplaceGroup();
                    DeviceMigrationScreenKt.DeviceMigrationScreen(content, onDeviceMigrationCompleted, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            case 3: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                // The same skip test as the other branches, written negated: composition runs in
                // the if-part, and skipToGroupEnd sits in the else-part at the end.
                if (!((changed & 3) == 2 && composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(911066699, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:482)");
                    }
                    // Ten callbacks follow, built from NavActionLambda indices 12 through 21 in
                    // order. Adding or removing one means adding or removing its whole start,
                    // changed, remembered and end block, so that the slot layout stays consistent.
                    composer.startReplaceGroup(-625528974);
                    boolean navChanged8 = composer.changed(navController);
                    Object rememberedValue8 = composer.rememberedValue();
                    Object it8;
                    if (!(navChanged8 | (rememberedValue8 == Composer.Companion.getEmpty()))) {
                        it8 = rememberedValue8;
                    } else {
                        it8 = new NavActionLambda(navController, 12);
                        composer.updateRememberedValue(it8);
                    }
                    Function0 onOpenAppearance = (Function0) it8;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625526089);
                    boolean navChanged9 = composer.changed(navController);
                    Object rememberedValue9 = composer.rememberedValue();
                    Object it9;
                    if (!(navChanged9 | (rememberedValue9 == Composer.Companion.getEmpty()))) {
                        it9 = rememberedValue9;
                    } else {
                        it9 = new NavActionLambda(navController, 13);
                        composer.updateRememberedValue(it9);
                    }
                    Function0 onOpenNotes = (Function0) it9;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625522884);
                    boolean navChanged10 = composer.changed(navController);
                    Object rememberedValue10 = composer.rememberedValue();
                    Object it10;
                    if (!(navChanged10 | (rememberedValue10 == Composer.Companion.getEmpty()))) {
                        it10 = rememberedValue10;
                    } else {
                        it10 = new NavActionLambda(navController, 14);
                        composer.updateRememberedValue(it10);
                    }
                    Function0 onOpenCalendar = (Function0) it10;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625519788);
                    boolean navChanged11 = composer.changed(navController);
                    Object rememberedValue11 = composer.rememberedValue();
                    Object it11;
                    if (!(navChanged11 | (rememberedValue11 == Composer.Companion.getEmpty()))) {
                        it11 = rememberedValue11;
                    } else {
                        it11 = new NavActionLambda(navController, 15);
                        composer.updateRememberedValue(it11);
                    }
                    Function0 onOpenTasks = (Function0) it11;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625516643);
                    boolean navChanged12 = composer.changed(navController);
                    Object rememberedValue12 = composer.rememberedValue();
                    Object it12;
                    if (!(navChanged12 | (rememberedValue12 == Composer.Companion.getEmpty()))) {
                        it12 = rememberedValue12;
                    } else {
                        it12 = new NavActionLambda(navController, 16);
                        composer.updateRememberedValue(it12);
                    }
                    Function0 onOpenTelegram = (Function0) it12;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625513318);
                    boolean navChanged13 = composer.changed(navController);
                    Object rememberedValue13 = composer.rememberedValue();
                    Object it13;
                    if (!(navChanged13 | (rememberedValue13 == Composer.Companion.getEmpty()))) {
                        it13 = rememberedValue13;
                    } else {
                        it13 = new NavActionLambda(navController, 17);
                        composer.updateRememberedValue(it13);
                    }
                    Function0 onOpenNoteAndTaskDatesettings = (Function0) it13;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625510053);
                    boolean navChanged14 = composer.changed(navController);
                    Object rememberedValue14 = composer.rememberedValue();
                    Object it14;
                    if (!(navChanged14 | (rememberedValue14 == Composer.Companion.getEmpty()))) {
                        it14 = rememberedValue14;
                    } else {
                        it14 = new NavActionLambda(navController, 18);
                        composer.updateRememberedValue(it14);
                    }
                    Function0 onOpenStorageCleanup = (Function0) it14;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625506757);
                    boolean navChanged15 = composer.changed(navController);
                    Object rememberedValue15 = composer.rememberedValue();
                    Object it15;
                    if (!(navChanged15 | (rememberedValue15 == Composer.Companion.getEmpty()))) {
                        it15 = rememberedValue15;
                    } else {
                        it15 = new NavActionLambda(navController, 19);
                        composer.updateRememberedValue(it15);
                    }
                    Function0 onNavigateToTabOrder = (Function0) it15;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625503395);
                    boolean navChanged16 = composer.changed(navController);
                    Object rememberedValue16 = composer.rememberedValue();
                    Object it16;
                    if (!(navChanged16 | (rememberedValue16 == Composer.Companion.getEmpty()))) {
                        it16 = rememberedValue16;
                    } else {
                        it16 = new NavActionLambda(navController, 20);
                        composer.updateRememberedValue(it16);
                    }
                    Function0 onOpenQuickFeatures = (Function0) it16;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625500004);
                    boolean navChanged17 = composer.changed(navController);
                    Object rememberedValue17 = composer.rememberedValue();
                    Object it17;
                    if (!(navChanged17 | (rememberedValue17 == Composer.Companion.getEmpty()))) {
                        it17 = rememberedValue17;
                    } else {
                        it17 = new NavActionLambda(navController, 21);
                        composer.updateRememberedValue(it17);
                    }
                    Function0 onOpenAIGuide = (Function0) it17;
                    composer.endReplaceGroup();
                    // settingsScreen takes twelve parameters besides the composer. Compose packs
                    // change bits for at most ten parameters per int, so two masks are passed,
                    // both 0.
                    SettingsScreenKtKt.settingsScreen(content, onOpenAppearance, onOpenNotes, onOpenCalendar, onOpenTasks, onOpenTelegram, onOpenNoteAndTaskDatesettings, onOpenStorageCleanup, onNavigateToTabOrder, onOpenQuickFeatures, onOpenAIGuide, composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            // Reached for index 4 and for any value outside 0 to 3.
            default: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-448856216, changed, -1, "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:509)");
                    }
                    // Same caching pattern as case 0, with two callbacks whose NavActionLambda
                    // indices 22 and 23 continue after the settings branch's 21.
                    composer.startReplaceGroup(-625471116);
                    boolean navChanged18 = composer.changed(navController);
                    Object rememberedValue18 = composer.rememberedValue();
                    Object it18;
                    if (!(navChanged18 | (rememberedValue18 == Composer.Companion.getEmpty()))) {
                        it18 = rememberedValue18;
                    } else {
                        it18 = new NavActionLambda(navController, 22);
                        composer.updateRememberedValue(it18);
                    }
                    Function0 onModelsChanged = (Function0) it18;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-625468136);
                    boolean navChanged19 = composer.changed(navController);
                    Object rememberedValue19 = composer.rememberedValue();
                    Object it19;
                    if (!(navChanged19 | (rememberedValue19 == Composer.Companion.getEmpty()))) {
                        it19 = rememberedValue19;
                    } else {
                        it19 = new NavActionLambda(navController, 23);
                        composer.updateRememberedValue(it19);
                    }
                    Function0 onOpenMCP = (Function0) it19;
                    composer.endReplaceGroup();
                    AISettingsScreenKtKt.AISettingsScreen(content, onModelsChanged, onOpenMCP, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
        }
    }
}
