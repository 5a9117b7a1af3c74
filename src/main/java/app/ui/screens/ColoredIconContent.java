/*
 * Draws a close icon whose color depends on the captured flag: the theme's secondary text color
 * when tinted is true, and black otherwise. It runs as composable content and skips itself when
 * the flags' low two bits equal 2 and the composer allows skipping.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.ui.IconsKt;
import app.ui.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredIconContent implements Function2 {
    public final boolean tinted;

    public ColoredIconContent(boolean tinted) {
        this.tinted = tinted;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        if ((((Number) p2).intValue() & 3) == 2 && ((Composer) p1).getSkipping()) {
            ((Composer) p1).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1403741209, ((Number) p2).intValue(), -1, "com.mt.pronto.ui.screens.EditGroupSheetContent.<anonymous>.<anonymous>.<anonymous> (EditGroupSheet.kt:284)");
            }
            ((Composer) p1).startReplaceGroup(-128188772);
            long j;
            if (this.tinted) {
                int version = AppColors.VERSION;
                j = AppColors.getTextSecondary((Composer) p1);
            } else {
                j = Color.Companion.getBlack_0d7_KjU();
            }
            ((Composer) p1).endReplaceGroup();
            IconsKt.CloseIcon(j, null, (Composer) p1, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
