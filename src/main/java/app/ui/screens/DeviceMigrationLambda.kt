/*
 * Holds a single stateless function object that renders the content of a lazy-list item, with
 * optional tracing around it.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object DeviceMigrationLambda : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the composer is skipping and the changed flags pass this check, the whole group is
        // skipped, and nothing is emitted or traced.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1401679563,
                    changed,
                    -1,
                    "com.mt.pronto.ui.screens.ComposableSingletons\$DeviceMigrationScreenKt.lambda-1.<anonymous> (DeviceMigrationScreen.kt:162)"
                )
            }
            // Outlined item content; true while a trace is in progress
            if (okio.a_2.h(80, Modifier, composer, 6)) {
                // Closes the trace event opened above. It runs only when the preceding call
                // returns true.
                traceEventEnd()
            }
        }
    }
}
