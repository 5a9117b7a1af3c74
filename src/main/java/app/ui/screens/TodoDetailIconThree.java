/*
 * Composable body that draws MoreVertIcon, tinted with AppColors.getTextPrimary and sized to 20 dp
 * through SizeKt, then returns Unit; it follows the same skip-and-trace pattern as the two
 * back-icon bodies.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.ui.theme.AppColors;

public final class TodoDetailIconThree implements Function2<Object, Object, Object> {
    public static final TodoDetailIconThree INSTANCE = new TodoDetailIconThree();

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask are 2 and the composer is skipping, skipToGroupEnd
        // keeps the earlier output instead of drawing again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trace calls run only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1227181517, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$TodoDetailScreenV2Kt.lambda-3.<anonymous> (TodoDetailScreenV2.kt:565)");
            }
            int i = AppColors.$stable;
            IconsKt.MoreVertIcon(AppColors.getTextPrimary(composer), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
