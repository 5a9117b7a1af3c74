/*
 * Composable content lambda that renders one fixed string, captured at construction and read on
 * every run, as body text; it holds no state of its own and is run or skipped by the caller's
 * composer.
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

public final class DisplayTextSection implements Function2<Object, Object, Object> {

    /**
     * 待渲染的纯文本
     */
    public final String text;

    public DisplayTextSection(String text) {
        this.text = text;
    }

    /**
     * 纯文本，字号 14sp、行高 22sp，使用主文本色。
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Runs the body unless the low two bits of the changed flags are 2 and the composer is
        // skipping, in which case the previous output is kept by jumping to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(408517785, intValue, -1, "com.mt.pronto.ui.screens.detail.DisplayContentSection.<anonymous>.<anonymous>.<anonymous> (DisplayContentSection.kt:46)");
            }
            TextStyle style = ComposeHelpersKt.bodyTextStyle(ComposeHelpersKt.textPrimaryValue(composer, 0), 14, 22);
            // The text colour is read through the composer on each run, so a theme change reaches
            // this text whenever the body executes.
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
