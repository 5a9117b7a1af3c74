/*
 * Draws a back icon as a stateless composable body. One shared instance receives the Composer and
 * a changed-flags integer, then either renders the icon or skips the whole group. When tracing is
 * active it brackets the drawing with trace events. ChangelogIconHolder wraps this instance in a
 * ComposableLambda under the same key used here for tracing.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.IconsKt;
import app.util.ComposeHelpersKt;
import app.ui.theme.AppColors;
import kotlin.jvm.functions.Function2;

public final class ChangelogIconContent implements Function2<Object, Object, Object> {
    public static final ChangelogIconContent instance = new ChangelogIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits equal 2 and the composer allows skipping. For example,
        // changed 6 (binary 110) with skipping on jumps to the group end, while changed 0, 1 or 3
        // always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1898797579, changed, -1, "com.mt.pronto.ui.screens.ComposableSingletons$ChangelogScreenKt.lambda-1.<anonymous> (ChangelogScreen.kt:112)");
            }
            int stable = AppColors.$stable;
            ComposeHelpersKt.backIcon(ComposeHelpersKt.textPrimaryValue(composer, 0), ComposeHelpersKt.sizeDp(Modifier.Companion, 20f), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
