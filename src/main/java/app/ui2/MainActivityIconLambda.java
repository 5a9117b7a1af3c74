package app.ui2;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import functions.ComposeFunction2;

/**
 * Stateless composable body that draws a 20 dp search icon in the primary text color. It is shared
 * as a single instance.
 */
public final class MainActivityIconLambda implements ComposeFunction2 {
    public static final MainActivityIconLambda INSTANCE = new MainActivityIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the caller reports no changed inputs and the composer
        // allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(236183000, intValue, -1, "com.mt.pronto.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:799)");
            }
            int stability = AppColors.stability;
            IconsKt.SearchIcon(AppColors.getTextPrimary(composer), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
