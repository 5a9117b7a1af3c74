/*
 * Composable content lambda that renders a captured string as body text; it follows the same skip
 * test and helper calls as DisplayTextSection and differs only in its trace key.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.theme.AppColors;
import app.ui.theme.DefaultFonts;
import app.util.ComposeHelpersKt;

public final class SourceTextContent implements Function2<Object, Object, Object> {

    /**
     * 待渲染的源文本
     */
    public final String text;

    public SourceTextContent(String text) {
        this.text = text;
    }

    /**
     * 字号 14sp、常规字重、行高 22sp。
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the changed flags' low two bits equal 2 and the composer
        // reports it can skip; for example flags 2 while skipping keep the previous text, and
        // flags 1 redraw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(650764043, intValue, -1, "com.mt.pronto.ui.screens.detail.AISourceTextSection.<anonymous>.<anonymous>.<anonymous> (AISourceTextSection.kt:42)");
            }
            // The primary text colour is read through the composer on every run, so a theme change
            // shows up the next time this body executes.
            TextStyle style = ComposeHelpersKt.bodyTextStyle(ComposeHelpersKt.textPrimaryValue(composer, 0), 14, 22);
            ComposeHelpersKt.basicText(this.text, style, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
