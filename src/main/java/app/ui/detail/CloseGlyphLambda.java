/*
 * Stateless composable body that draws a single cross glyph through the project text helpers; its
 * one shared instance is wrapped in SingletonLambdas so every composition reuses the same lambda
 * object.
 */
package app.ui.detail;

import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.theme.AppColors;

/**
 * 叉号文本
 */
public final class CloseGlyphLambda implements Function2<Object, Object, Object> {
    /**
     * Shared, fieldless instance; SingletonLambdas wraps it under the same key that the trace call
     * below uses.
     */
    public static final CloseGlyphLambda instance = new CloseGlyphLambda();

    /**
     * 以主文本色、20sp 粗体绘制叉号。
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the low two bits of the changed flags equal 2 and the composer allows
        // skipping; for example flags 2 while skipping jump to the group end, while flags 0 always
        // draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-393588929, intValue, -1, "com.mt.pronto.ui.screens.detail.ComposableSingletons$TodoDetailImageSectionKt.lambda-2.<anonymous> (TodoDetailImageSection.kt:620)");
            }
            ComposeHelpersKt.basicText("✕", ComposeHelpersKt.glyphTextStyle(ComposeHelpersKt.textPrimaryValue(composer, 0), 20, true), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
