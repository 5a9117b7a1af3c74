/*
 * Six shared composable bodies, chosen by index, each draw one small icon in a settings or
 * migration row. Indexes 0, 1, 2, 4 and 5 draw a right chevron tinted with the tertiary text
 * color, and index 3 draws a back icon tinted with the primary text color. Every branch checks
 * whether it may skip, opens a trace section when tracing is on, emits its icon and closes the
 * trace section.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;
import app.util.ComposeHelpersKt;

public final class SettingsSingletonLambda implements Function2 {
    /**
     * Each singleton is created once at class load and holds no state beyond its index, so one
     * instance can serve every call.
     */
    public static final SettingsSingletonLambda singleton0 = new SettingsSingletonLambda(0);
    public static final SettingsSingletonLambda singleton1 = new SettingsSingletonLambda(1);
    public static final SettingsSingletonLambda singleton2 = new SettingsSingletonLambda(2);
    public static final SettingsSingletonLambda singleton3 = new SettingsSingletonLambda(3);
    public static final SettingsSingletonLambda singleton4 = new SettingsSingletonLambda(4);
    public static final SettingsSingletonLambda singleton5 = new SettingsSingletonLambda(5);
    /**
     * Selects the branch in invoke; 5 and any value outside 0 to 4 take the default branch.
     */
    public final int index;

    public SettingsSingletonLambda(int index) {
        this.index = index;
    }

    /**
     * Takes a Composer and a boxed changed-flag int, as the Compose runtime passes to a
     * two-argument content lambda, and always returns the shared unit value.
     */
    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        UnitValue unitValue = UnitValue.instance;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When bits 0 and 1 of the changed flags equal 2 and the composer reports it may
                // skip, the previous output stands and the group is skipped without drawing. For
                // example, a flag value of 6 has low bits 2 and skips when allowed, while 7 has
                // low bits 3 and always redraws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing work happens only when a trace is in progress; the start event
                    // carries the incoming flags and a source label for this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(385377937, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$BackupMigrationScreenKt.lambda-2.<anonymous> (BackupMigrationScreen.kt:103)");
                    }
                    int i = AppColors.$stable;
                    // The tint is read from the composer first and then passed to the icon along
                    // with changed flags 0.
                    ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Same skip rule and icon as index 0; only the trace key and label differ.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-730590189, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$BackupMigrationScreenKt.lambda-3.<anonymous> (BackupMigrationScreen.kt:170)");
                    }
                    int i = AppColors.$stable;
                    ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Index 2 repeats the chevron branch with its own trace key and label.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1432754595, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$BackupMigrationScreenKt.lambda-6.<anonymous> (BackupMigrationScreen.kt:259)");
                    }
                    int i = AppColors.$stable;
                    ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Index 3 is the only branch that draws a back icon. It uses the primary text
                // color and a plain Modifier, and passes a fixed changed value.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(449858350, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$CategorySelectionScreenKt.lambda-3.<anonymous> (CategorySelectionScreen.kt:125)");
                    }
                    int i = AppColors.$stable;
                    ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), Modifier.Companion, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Index 4 repeats the chevron branch with its own trace key and label.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1008721317, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$DeviceMigrationScreenKt.lambda-6.<anonymous> (DeviceMigrationScreen.kt:558)");
                    }
                    int i = AppColors.$stable;
                    ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Index 5, and any index not handled above, also draws the chevron.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(784237444, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:237)");
                    }
                    int i = AppColors.$stable;
                    ComposeHelpersKt.chevronRightIcon(ComposeHelpersKt.textTertiaryValue(composer, 0), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
        }
    }
}
