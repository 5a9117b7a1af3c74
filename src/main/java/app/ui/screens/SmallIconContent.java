/*
 * Stateless composable content that draws the back icon in the theme's primary text color, sized
 * through sizeDp with 20. IconLambdas wraps this INSTANCE, using the same integer key that appears
 * here in traceEventStart.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallIconContent implements Function2 {
    public static final SmallIconContent INSTANCE;

    static {
        INSTANCE = new SmallIconContent();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The body is skipped only when the flags' low two bits equal 2 and the composer is
        // skipping. Otherwise the icon is emitted, wrapped in a trace section when tracing runs.
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-178451143, ((Number) p2).intValue(), -1, "com.mt.pronto.ui.screens.ComposableSingletons$AboutScreenKt.lambda-1.<anonymous> (AboutScreen.kt:681)");
            }
            int version = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue((Composer) p1, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), (Composer) p1, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
