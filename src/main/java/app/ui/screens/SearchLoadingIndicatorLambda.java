/*
 * Singleton composable body that draws a back icon 20 dp in size, tinted with the colour returned
 * by textPrimaryValue, and does nothing else. SearchScreenSingletons wraps it once, and it reports
 * the same key in its trace event.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;

public final class SearchLoadingIndicatorLambda implements kotlin.jvm.functions.Function2 {
    public static final SearchLoadingIndicatorLambda INSTANCE = new SearchLoadingIndicatorLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two changed bits equal 2, meaning no input changed, and the
        // composer is also skipping. In that case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-124156407, changed, -1, "com.mt.pronto.ui.screens.ComposableSingletons$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:298)");
            }
            app.util.ComposeHelpersKt.backIcon(app.util.ComposeHelpersKt.textPrimaryValue(composer, 0), app.util.ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
