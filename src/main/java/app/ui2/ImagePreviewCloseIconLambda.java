/*
 * Composable content that draws the ✕ glyph with a style built from the theme's primary text color
 * at size 20. It is used as a single shared instance and registered in ImagePreviewComposables
 * under the same key it reports to tracing.
 */
package app.ui2;

import app.common.UnitValue;
import app.ui.theme.AppColors;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;

public final class ImagePreviewCloseIconLambda implements Function2<Object, Object, Object> {
    public static final ImagePreviewCloseIconLambda INSTANCE = new ImagePreviewCloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the change flags equal 2 when no input changed; if the composer also
        // allows skipping, the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is active, and each start is paired with
            // the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(158964024, intValue, -1, "com.mt.pronto.ComposableSingletons$ImagePreviewActivityKt.lambda-2.<anonymous> (ImagePreviewActivity.kt:284)");
            }
            long textPrimary = ComposeHelpersKt.textPrimaryValue(composer, 0);
            ComposeHelpersKt.basicText("✕", ComposeHelpersKt.glyphTextStyle(textPrimary, 20, true), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
