/*
 * Composable content that draws the search icon in the theme's primary text color, with the
 * modifier sized to 20 dp. It is a single shared instance, registered in MainActivityComposables
 * as iconLambda under the key it traces with.
 */
package app.ui2;

import app.common.UnitValue;
import app.util.ComposeHelpersKt;
import app.ui.theme.AppColors;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class MainActivityIconLambda implements Function2<Object, Object, Object> {
    public static final MainActivityIconLambda INSTANCE = new MainActivityIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With no changed input (low bits equal 2) and skipping allowed, the previous output is
        // reused and nothing is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are emitted only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(236183000, intValue, -1, "com.mt.pronto.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:799)");
            }
            int stability = AppColors.$stable;
            ComposeHelpersKt.searchIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
