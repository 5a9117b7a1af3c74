/*
 * Draws the save drawable at 20 dp and picks its tint from textState on every recomposition: blue
 * while the text is empty, the theme's secondary text color otherwise.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.common.UnitValue;
import app.ui.theme.AppColors;
import com.mt.pronto.R;
import kotlin.jvm.functions.Function2;
import app.util.ComposeHelpersKt;

// Save icon whose tint depends on the current text.
public final class SaveIconContent implements Function2 {
    public final MutableState textState;

    public SaveIconContent(MutableState textState) {
        this.textState = textState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body is skipped only when the low bits of changed are 2 and the composer allows
        // skipping. textState is read inside, so a change to it recomposes this lambda through the
        // snapshot read, not through changed.
        if ((3 & changed) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1992076332, changed, -1, "com.mt.pronto.ui.screens.TodoDetailScreenV2.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TodoDetailScreenV2.kt:499)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_save, composer, 0);
            Modifier modifier = ComposeHelpersKt.sizeDp(Modifier.Companion, 20f);
            // The replace group brackets the tint choice. Only the secondary-color branch calls
            // into the composer, and the group keeps slot positions stable whichever branch runs.
            composer.startReplaceGroup(-1969717494);
            // TextUtils.isEmpty is true for both a null value and a text with no characters, so
            // both get the blue tint. Any text with at least one character gets the secondary
            // color.
            long tint = android.text.TextUtils.isEmpty((String) textState.getValue()) ? ComposeHelpersKt.blueValue() : ComposeHelpersKt.textSecondaryValue(composer, 0);
            composer.endReplaceGroup();
            ComposeHelpersKt.painterIcon(painterResource, "\u4fdd\u5b58", modifier, tint, composer, Painter.$stable | 432);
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
