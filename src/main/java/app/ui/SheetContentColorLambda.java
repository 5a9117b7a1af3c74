/*
 * Composable content for four different sheets that draws a check icon, tinted blue when
 * useDefaultColor is set and in the secondary text color otherwise. sheetKind picks which sheet's
 * variant runs: 0, 1 and 2 have their own branches, and any other value uses the last one. The
 * branches differ only in their trace labels and group keys, which keep each sheet's composition
 * groups apart even though the drawing is the same.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.common.UnitValue;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;

public final class SheetContentColorLambda implements Function2 {
    /**
     * Fixed at construction; values other than 0, 1 and 2 all take the default branch.
     */
    public final int sheetKind;
    public final boolean useDefaultColor;

    /**
     * Takes the flag first and the kind second, the reverse of the field order.
     */
    public SheetContentColorLambda(boolean useDefaultColor, int kind) {
        this.sheetKind = kind;
        this.useDefaultColor = useDefaultColor;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Shared unit result returned by every branch, whether it draws or skips.
        UnitValue unitValue = UnitValue.instance;
        boolean useDefaultColor = this.useDefaultColor;
        long tintColor;
        switch (this.sheetKind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int changedFlag = ((Number) flags).intValue();
                // Draws unless the low two bits of the mask are 2 and the composer allows
                // skipping; a mask of 2 with skipping on jumps to the group end and keeps the
                // earlier icon, while a mask of 0 or 1 always redraws.
                if ((changedFlag & 3) != 2 || !composer2.getSkipping()) {
                    // Trace calls are paired: start runs only while tracing is active, and the
                    // same test is repeated afterwards so every start gets a matching end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1218980711, changedFlag, -1,
                                "com.mt.pronto.ui.components.TodoSelectionSheetContent.<anonymous>.<anonymous>.<anonymous> (TodoSelectionSheet.kt:276)");
                    }
                    long tintColor2;
                    // The replace group is needed because only the non-default branch reads from
                    // the composer; without it the slot layout would shift when the flag changes.
                    composer2.startReplaceGroup(401290823);
                    if (useDefaultColor) {
                        tintColor2 = app.util.ComposeHelpersKt.blueValue();
                    } else {
                        tintColor2 = app.util.ComposeHelpersKt.textSecondaryValue(composer2, 0);
                    }
                    composer2.endReplaceGroup();
                    // Every branch passes the same null and trailing 2 to checkIcon, so the four
                    // sheets draw the icon identically apart from tint.
                    app.util.ComposeHelpersKt.checkIcon(tintColor2, null, composer2, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                Composer composer3 = (Composer) composer;
                int changedFlag2 = ((Number) flags).intValue();
                // Same skip test and drawing as kind 0; only the trace label and group key differ.
                if ((changedFlag2 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2040705985, changedFlag2, -1,
                                "com.mt.pronto.ui.screens.AddGroupSheetContent.<anonymous>.<anonymous>.<anonymous> (AddGroupSheet.kt:292)");
                    }
                    long tintColor3;
                    composer3.startReplaceGroup(2125570297);
                    if (useDefaultColor) {
                        tintColor3 = app.util.ComposeHelpersKt.blueValue();
                    } else {
                        tintColor3 = app.util.ComposeHelpersKt.textSecondaryValue(composer3, 0);
                    }
                    composer3.endReplaceGroup();
                    app.util.ComposeHelpersKt.checkIcon(tintColor3, null, composer3, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                Composer composer4 = (Composer) composer;
                int changedFlag3 = ((Number) flags).intValue();
                if ((changedFlag3 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-996225045, changedFlag3, -1,
                                "com.mt.pronto.ui.screens.AddTodoSheetContent.<anonymous>.<anonymous>.<anonymous> (AddTodoSheet.kt:708)");
                    }
                    long tintColor4;
                    composer4.startReplaceGroup(-183174960);
                    if (useDefaultColor) {
                        tintColor4 = app.util.ComposeHelpersKt.blueValue();
                    } else {
                        tintColor4 = app.util.ComposeHelpersKt.textSecondaryValue(composer4, 0);
                    }
                    composer4.endReplaceGroup();
                    app.util.ComposeHelpersKt.checkIcon(tintColor4, null, composer4, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            // The default branch writes into the tintColor local declared before the switch, while
            // the other branches use their own locals; the result is the same.
            default:
                Composer composer5 = (Composer) composer;
                int changedFlag4 = ((Number) flags).intValue();
                if ((changedFlag4 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(246421968, changedFlag4, -1,
                                "com.mt.pronto.ui.screens.EditGroupSheetContent.<anonymous>.<anonymous>.<anonymous> (EditGroupSheet.kt:309)");
                    }
                    composer5.startReplaceGroup(-128164450);
                    if (useDefaultColor) {
                        tintColor = app.util.ComposeHelpersKt.blueValue();
                    } else {
                        tintColor = app.util.ComposeHelpersKt.textSecondaryValue(composer5, 0);
                    }
                    composer5.endReplaceGroup();
                    app.util.ComposeHelpersKt.checkIcon(tintColor, null, composer5, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
