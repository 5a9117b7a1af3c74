/*
 * Shared stateless composable lambda for the storage-cleanup screen. It draws the backIcon helper
 * at size 20 in the textPrimaryValue colour, unless Compose lets it skip.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class StorageCleanupIconLambda implements Function2 {
    public static final StorageCleanupIconLambda INSTANCE = new StorageCleanupIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the mask are 2 and the composer permits skipping.
        // For example, a mask of 1 gives 1 & 3 = 1, so the icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers are emitted only while tracing is active, and the end call below uses
            // the same guard.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(795266007, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$StorageCleanupScreenKt.lambda-4.<anonymous> (StorageCleanupScreen.kt:291)");
            }
            int i = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
