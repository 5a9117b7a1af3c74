/*
 * Supplies a fixed composable body for one lazy-list item. When the composer cannot skip, it opens
 * a trace section if tracing is active, then hands 80, Modifier, the composer and 6 to a helper
 * whose result decides whether the section is closed.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

object AutoBackupSettingsHeaderItem : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        it: Composer,
        changed: Int
    ) {
        // The body runs unless (changed and 0x11) xor 0x10 is zero while the composer is skipping;
        // for example changed = 0x10 gives 0 and allows a skip, while changed = 0x11 gives 0x01
        // and forces the body to run.
        if ((changed and 0x11 xor 0x10) != 0 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1434156598,
                    changed,
                    -1,
                    "com.mt.pronto.ui.screens.ComposableSingletons\$AutoBackupSettingsScreenKt.lambda-1.<anonymous> (AutoBackupSettingsScreen.kt:89)"
                )
            }
            // Ends the trace section when the helper reports one is open
            if (okio.a_2.h(80, Modifier, it, 6)) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the group already composed instead of emitting it again.
            it.skipToGroupEnd()
        }
    }

}
