/*
 * Renders a captured string as monospace text at 12 sp with a 16 sp line height in the theme's
 * primary text color. It is composable content invoked with a Composer and its change flags, and
 * it skips itself when the composer allows.
 */
package app.ui.screens;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CapsuleButtonScopeUpdater implements Function2 {
    public final String text;

    public CapsuleButtonScopeUpdater(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // When the flags' low two bits equal 2 and the composer reports skipping, the previous
        // output is kept and nothing is emitted.
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            // Start and end of the trace are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(192483976, ((Number) p2).intValue(), -1, "com.mt.pronto.ui.screens.CrashLogDetailDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:1010)");
            }
            GenericFontFamily monospace = FontFamily.Companion.getMonospace();
            long sp = TextUnitKt.getSp(12);
            long lineHeight = TextUnitKt.getSp(16);
            int version = AppColors.VERSION;
            long textColor = AppColors.getTextPrimary((Composer) p1);
            // Only color, font size, font family and line height are set. The other style fields
            // are passed as null or zero.
            BasicTextKt.BasicText_RWo7tUw(this.text, null, new TextStyle(textColor, sp, null, null, null, monospace, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646108, null), null, 0, false, 0, 0, null, null, (Composer) p1, 0, 1018);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
