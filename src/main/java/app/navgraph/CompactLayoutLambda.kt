package app.navgraph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class CompactLayoutLambda(
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val onBack: () -> Any?,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val onAction: (Any?) -> Any?
) : (AppRoute, Composer, Int) -> Unit {
    /**
     * This follows the same skip and trace pattern as WideLayoutLambda, but with fewer callbacks
     * and no [maxWidth].
     */
    override fun invoke(it: AppRoute, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    360928556, flags, -1,
                    "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:463)"
                )
            }
            val content = rememberComposableLambda(
                -67281428, true,
                RouteContentLambda(modifier, onBack, onSelect, onAction, 2),
                composer, 54
            )
            NavGraphKt.UpperPageContainer(modifier, contentModifier, padding, content, composer, 3072)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
