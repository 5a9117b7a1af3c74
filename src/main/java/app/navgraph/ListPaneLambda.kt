package app.navgraph

import app.backup.SearchViewModel
import app.backup.ConnectionViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel

/**
 * Content lambda for list routes.
 *
 * Kind 0 — content backed by a [SearchViewModel], [listState] holds a callback, shown in an upper page.
 *
 * Kind 1 — content backed by a [ConnectionViewModel] with a [LazyListState], shown in a tab page.
 */
class ListPaneLambda(
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val viewModel: ViewModel,
    @JvmField val listState: Any?,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val callbacks: TabNavigationState,
    @JvmField val kind: Int
) : (AppRoute, Composer, Int) -> Unit {

    /**
     * [listState] has a different type in each kind: () -> Any? for kind 0 and LazyListState for
     * kind 1. A value that does not match [kind] throws at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: AppRoute, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The content is skipped when the flags report no change and the composer allows
                // skipping. The trace calls are skipped with it.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -415729307, flags, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:626)"
                        )
                    }
                    // The keyed lambda survives recompositions, so the container receives the same
                    // content instance each time.
                    val content = rememberComposableLambda(
                        -805336923, true,
                        RouteContentLambda(
                            viewModel as SearchViewModel,
                            listState as () -> Any?,
                            onSelect,
                            callbacks,
                            1
                        ),
                        composer, 54
                    )
                    // Kind 0 is placed in an upper page, while kind 1 below uses a tab page. Both
                    // pass the same flag value to the container.
                    NavGraphKt.UpperPageContainer(modifier, contentModifier, padding, content, composer, 3072)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1720851471, flags, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:412)"
                        )
                    }
                    val content = rememberComposableLambda(
                        1503524412, true,
                        RouteContentLambda(
                            viewModel as ConnectionViewModel,
                            listState as LazyListState,
                            onSelect,
                            callbacks,
                            0
                        ),
                        composer, 54
                    )
                    NavGraphKt.TabPageContainer(modifier, contentModifier, padding, content, composer, 3072)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
