/*
 * Draws a back icon for a composable slot, traced under key 701333816. The work is the same
 * skip-or-draw step used by the settings icon lambdas. INSTANCE is the single shared object.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;

public final class ArchiveIconLambda implements Function2 {
    public static final ArchiveIconLambda INSTANCE = new ArchiveIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Low bits equal to 2 mean no input changed; if the composer is also skipping, the earlier
        // output is kept and nothing is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(701333816, changed, -1, "com.mt.pronto.ui.screens.ComposableSingletons$ArchiveScreenKt.lambda-1.<anonymous> (ArchiveScreen.kt:88)");
            }
            int stability = AppColors.$stable;
            // The colour comes from textPrimaryValue read through this composer, and the size
            // modifier from sizeDp with 20f.
            app.util.ComposeHelpersKt.backIcon(app.util.ComposeHelpersKt.textPrimaryValue(composer, 0), app.util.ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
