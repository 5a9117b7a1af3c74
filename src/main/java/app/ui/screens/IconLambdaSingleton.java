/*
 * Stateless composable content, shared through the single INSTANCE, that draws a back icon tinted
 * with the theme's primary text color at a 20 dp size. Because it captures nothing, one instance
 * serves every caller. invoke wraps the drawing in trace events only while a trace is being
 * recorded.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.util.ComposeHelpersKt;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambdaSingleton implements Function2 {
    public static final IconLambdaSingleton INSTANCE = new IconLambdaSingleton();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed 2 or 6 can skip, while 0, 1 or 3 always draw.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(560380801, changed, -1, "com.mt.pronto.ui.screens.ComposableSingletons$UpdateSettingsScreenKt.lambda-1.<anonymous> (UpdateSettingsScreen.kt:75)");
            }
            int colorsVersion = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
