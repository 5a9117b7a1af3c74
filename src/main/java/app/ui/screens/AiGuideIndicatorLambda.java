package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.functions.ComposeFunction2;
import app.ui.IconsKt;
import app.ui.theme.AppColors;

/**
 * Stateless back-icon content wrapped by AiGuideLambdaHolder. Its trace key must stay equal to the
 * key used there.
 */
public final class AiGuideIndicatorLambda implements ComposeFunction2 {
    public static final AiGuideIndicatorLambda INSTANCE = new AiGuideIndicatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no argument changed, so when the composer may skip, the
        // whole group is skipped instead of redrawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2026880629, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AIGuideScreenKt.lambda-1.<anonymous> (AIGuideScreen.kt:122)");
            }
            int i4 = AppColors.$stable;
            IconsKt.BackIcon(AppColors.getTextPrimary(composer), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
