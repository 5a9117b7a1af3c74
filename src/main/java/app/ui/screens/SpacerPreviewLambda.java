/*
 * Stateless composable lambda, shared through its single instance, that draws backIcon with the
 * colour from textPrimaryValue and a Modifier built by sizeDp with 20f; ComposableSingletons wraps
 * it as lambda5 under the same key.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class SpacerPreviewLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no fields, so one shared instance serves every use.
     */
    public static final SpacerPreviewLambda instance = new SpacerPreviewLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the body when the low two flag bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-672894078, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$DeviceMigrationScreenKt.lambda-5.<anonymous> (DeviceMigrationScreen.kt:457)");
            }
            int stable = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
