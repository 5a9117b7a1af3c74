/*
 * Stateless composable block, shared through INSTANCE, that draws the back icon at size 20 in the
 * theme's primary text color and skips itself when Compose allows.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import kotlin.jvm.functions.Function2;
import app.ui.IconsKt;
import app.ui.theme.AppColors;

public final class FolderIndicatorLambda implements Function2 {
    public static final FolderIndicatorLambda INSTANCE = new FolderIndicatorLambda();

    public FolderIndicatorLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits must equal 2 and the composer must allow skipping; flags 10 give 10 & 3
        // = 2 and can skip, while flags 1 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is checked separately before start and before end, so the two trace calls
            // stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-801088644, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$FolderDetailScreenKt.lambda-5.<anonymous> (FolderDetailScreen.kt:406)");
            }
            int i = AppColors.$stable;
            app.util.ComposeHelpersKt.backIcon(app.util.ComposeHelpersKt.textPrimaryValue(composer, 0), app.util.ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
