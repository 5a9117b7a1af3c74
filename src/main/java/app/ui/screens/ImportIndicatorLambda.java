/*
 * Draws a 20 dp back icon in the primary text color. It traces under the same key that
 * ComposableLambdaRegistry uses for its third lambda, and skips its group when nothing changed and
 * the composer is skipping.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class ImportIndicatorLambda implements Function2 {
    public static final ImportIndicatorLambda INSTANCE = new ImportIndicatorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits equal to 2, together with a skipping composer, is the only case that
        // skips. A flag of 3, for example, always redraws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace calls are paired and happen only while tracing is active, so removing one side
            // would unbalance the trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(269412740, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$ImportSelectionScreenKt.lambda-3.<anonymous> (ImportSelectionScreen.kt:358)");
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
