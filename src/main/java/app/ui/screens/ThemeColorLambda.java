/*
 * Composable block that draws the close icon, tinted with the theme's secondary text color when
 * the captured flag is set and plain black otherwise, and that skips itself when Compose allows.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.common.UnitValue;
import kotlin.jvm.functions.Function2;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import app.util.ComposeHelpersKt;

public final class ThemeColorLambda implements Function2 {
    public final boolean $useThemeColor;

    public ThemeColorLambda(boolean z) {
        this.$useThemeColor = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1307158270, intValue, -1, "com.mt.pronto.ui.screens.AddTodoSheetContent.<anonymous>.<anonymous>.<anonymous> (AddTodoSheet.kt:582)");
            }
            // The replace group wraps the branch because only one branch reads a composable color;
            // start and end must stay balanced on both paths.
            composer.startReplaceGroup(-183362707);
            long black_0d7_KjU;
            if (this.$useThemeColor) {
                int i = AppColors.$stable;
                black_0d7_KjU = ComposeHelpersKt.textSecondaryValue(composer, 0);
            } else {
                black_0d7_KjU = ComposeHelpersKt.blackValue();
            }
            composer.endReplaceGroup();
            // Drawn outside the group, so the icon call sits at the same place in composition
            // whichever color was chosen.
            ComposeHelpersKt.closeIcon(black_0d7_KjU, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
