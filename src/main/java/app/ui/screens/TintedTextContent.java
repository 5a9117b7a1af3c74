/*
 * Draws the close icon, choosing its tint on each run from the useThemeColor flag fixed at
 * construction.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.common.UnitValue;
import app.ui.IconsKt;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;
import app.util.ComposeHelpersKt;

// Close icon tinted with the theme's secondary text color or black.
public final class TintedTextContent implements Function2 {
    public final boolean useThemeColor;

    public TintedTextContent(boolean useThemeColor) {
        this.useThemeColor = useThemeColor;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The flag is a final field and the body reads no state, so it reruns only when changed
        // carries bits other than 2 or the composer is not skipping.
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2000551080, changed, -1, "com.mt.pronto.ui.screens.AddGroupSheetContent.<anonymous>.<anonymous>.<anonymous> (AddGroupSheet.kt:265)");
            }
            composer.startReplaceGroup(2125544631);
            // true takes the theme's secondary text color, read through the composer; false takes
            // black, which needs no composer.
            long tint = useThemeColor ? ComposeHelpersKt.textSecondaryValue(composer, 0) : ComposeHelpersKt.blackValue();
            composer.endReplaceGroup();
            ComposeHelpersKt.closeIcon(tint, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return UnitValue.instance;
            }
            return UnitValue.instance;
        }
        composer.skipToGroupEnd();
        return UnitValue.instance;
    }
}
