/*
 * Composable content that draws a close icon whose color depends on a dark flag: the secondary
 * text color when dark, black otherwise.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.common.UnitValue;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;

public final class ColorSelectLambda implements Function2 {
    public final boolean dark;

    public ColorSelectLambda(boolean dark) {
        this.dark = dark;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int changedFlags = ((Number) flags).intValue();
        // Skips only when the low two bits of the changed mask equal 2 and the composer allows
        // skipping; a mask of 6 gives 6 & 3 = 2 and may skip, while a mask of 1 always draws.
        if ((changedFlags & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1533408254, changedFlags, -1,
                        "com.mt.pronto.ui.components.TodoSelectionSheetContent.<anonymous>.<anonymous>.<anonymous> (TodoSelectionSheet.kt:251)");
            }
            long selectedTileColor;
            // The replace group wraps the branch because only the dark branch reads from the
            // composer, which keeps the slot layout the same whichever branch runs.
            composer2.startReplaceGroup(401266240);
            if (this.dark) {
                selectedTileColor = app.util.ComposeHelpersKt.textSecondaryValue(composer2, 0);
            } else {
                selectedTileColor = app.util.ComposeHelpersKt.blackValue();
            }
            composer2.endReplaceGroup();
            app.util.ComposeHelpersKt.closeIcon(selectedTileColor, composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return UnitValue.instance;
    }
}
