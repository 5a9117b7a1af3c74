package app.navgraph

import app.backup.SearchViewModel
import app.backup.TimelineViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.screens.SearchScreen
import app.ui.screens.TimelineScreen
import com.mt.pronto.ui.navigation.Screen
import androidx.lifecycle.ViewModel

/**
 * Content lambda for list routes.
 *
 * Kind 0 — content backed by a [SearchViewModel], [listState] holds a callback, shown in an upper page.
 *
 * Kind 1 — content backed by a [TimelineViewModel] with a [LazyListState], shown in a tab page.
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
) : @Composable (AppRoute) -> Unit {

    /**
     * [listState] has a different type in each kind: () -> Any? for kind 0 and LazyListState for
     * kind 1. A value that does not match [kind] throws at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(it: AppRoute) {
        val openDetail = onSelect as (String) -> Unit
        when (kind) {
            0 -> {
                // The keyed lambda survives recompositions, so the container receives the same
                // content instance each time.
                // Kind 0 is placed in an upper page, while kind 1 below uses a tab page. Both
                // pass the same flag value to the container.
                UpperPageContainer(modifier, contentModifier, Color(padding.toULong())) {
                    SearchScreen(viewModel as SearchViewModel, { (listState as () -> Any?)() }, openDetail, NavigationCallback(callbacks, 3))
                }
            }
            else -> {
                TabPageContainer(modifier, contentModifier, Color(padding.toULong())) {
                    TimelineScreen(viewModel as TimelineViewModel, listState as LazyListState, { openDetail(it.id) }, { callbacks.navigate(Screen.Settings) })
                }
            }
        }
    }
}
