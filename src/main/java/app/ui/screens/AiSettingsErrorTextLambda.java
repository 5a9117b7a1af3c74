/*
 * Renders a two-part annotated notice at size 12 in the sans-serif family, using the secondary
 * text color. A plain first sentence is followed by a bold second one. The group is skipped when
 * the flag word reports no change and the composer is skipping. Drawing is bracketed by trace
 * events only while tracing is active.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

import app.common.UnitValue;
import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;
import app.ui.theme.DefaultFonts;

public final class AiSettingsErrorTextLambda implements Function2 {
    public static final AiSettingsErrorTextLambda INSTANCE = new AiSettingsErrorTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With flags of 2 and a skipping composer, the text is not rebuilt. Any other low-bit
        // value, such as 0 or 3, rebuilds it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-583241756, intValue, -1, "com.mt.pronto.ui.screens.ComposableSingletons$AISettingsScreenKt.lambda-2.<anonymous> (AISettingsScreen.kt:234)");
            }
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            builder.append("AI\u5206\u6790\u5931\u8d25\u65f6\uff0c\u81ea\u52a8\u91cd\u8bd5\u81f3\u591a\u516d\u6b21\u3002");
            // pushStyle returns an index that pop must receive. The finally block closes the bold
            // span even if append throws, so only the second appended text is bold.
            int pushStyle = builder.pushStyle(ComposeHelpersKt.spanStyle(FontWeight.Companion.getBold()));
            try {
                builder.append("\u53ef\u80fd\u4f1a\u6d88\u8017\u8f83\u591atokens");
            } finally {
                builder.pop(pushStyle);
            }
            // Converting only after pop gives a string with exactly one bold span, covering the
            // second part.
            AnnotatedString annotatedString = builder.toAnnotatedString();
            GenericFontFamily genericFontFamily = DefaultFonts.sansSerif;
            int i4 = AppColors.$stable;
            ComposeHelpersKt.basicText(annotatedString, ComposeHelpersKt.familyTextStyle(ComposeHelpersKt.textSecondaryValue(composer, 0), 12, genericFontFamily), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
