/*
 * Stateless composable block, shared through INSTANCE, that draws the search icon at size 20 in
 * the theme's primary text color and skips itself when Compose allows.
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

public final class FolderIconLambda implements Function2 {
    public static final FolderIconLambda INSTANCE = new FolderIconLambda();

    public FolderIconLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer permits skipping;
        // for example, flags 6 give 6 & 3 = 2 and may skip, while 3 gives 3 and always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end of the trace event sit behind the same check so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(822475993, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$FolderDetailScreenKt.lambda-6.<anonymous> (FolderDetailScreen.kt:419)");
            }
            int i = AppColors.$stable;
            app.util.ComposeHelpersKt.searchIcon(app.util.ComposeHelpersKt.textPrimaryValue(composer, 0), app.util.ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
