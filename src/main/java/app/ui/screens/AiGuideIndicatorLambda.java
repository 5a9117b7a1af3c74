/*
 * Draws a 20 dp back icon tinted with the primary text color. It is the body of the composable
 * lambda that AiGuideLambdaHolder stores under the same key this body traces with. When the flag
 * word reports no change and the composer is skipping, it skips its group instead of drawing.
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
import app.util.ComposeHelpersKt;
import app.ui.theme.AppColors;

public final class AiGuideIndicatorLambda implements Function2<Object, Object, Object> {
    public static final AiGuideIndicatorLambda INSTANCE = new AiGuideIndicatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits equal 2 and the composer is skipping. A flag of 2
        // while skipping jumps to the group end, while 3 always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // The trace start and end calls happen only while a trace is active, and they must
            // stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2026880629, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AIGuideScreenKt.lambda-1.<anonymous> (AIGuideScreen.kt:122)");
            }
            int i4 = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
