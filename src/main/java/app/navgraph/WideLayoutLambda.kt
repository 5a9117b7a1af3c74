package app.navgraph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class WideLayoutLambda(
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val onBack: () -> Any?,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val callbacks: TabNavigationState,
    @JvmField val onEdit: (Any?) -> Any?,
    @JvmField val onDelete: (Any?) -> Any?,
    @JvmField val onSave: (Any?) -> Any?,
    @JvmField val maxWidth: Long
) : (AppRoute, Composer, Int) -> Unit {
    /**
     * [modifier] is used twice: by the container and by WideContentLambda. The group is skipped
     * when the flags report no change and the composer allows skipping.
     */
    override fun invoke(it: AppRoute, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -617419571, flags, -1,
                    "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:445)"
                )
            }
            // Keyed remembering keeps one content lambda across recompositions, so
            // UpperPageContainer receives a stable argument.
            val content = rememberComposableLambda(
                -1045629555, true,
                WideContentLambda(modifier, onBack, onSelect, callbacks, onEdit, onDelete, onSave, maxWidth),
                composer, 54
            )
            NavGraphKt.UpperPageContainer(modifier, contentModifier, padding, content, composer, 3072)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
