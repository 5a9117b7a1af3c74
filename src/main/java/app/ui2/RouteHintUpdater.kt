/*
 * Syncs shared navigation state with a newly reached route. It checks the stored route against the
 * target for Home re-entry, then stores the target, picks the tab, and marks the target's
 * route-table entries in the cache one at a time.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.navgraph.RouteCache
import app.navgraph.ScreenRoute
import app.navgraph.TabNavigationState
import ui.glass.ScreenMode
import com.mt.pronto.ui.navigation.Screen

/**
 * Side effect that updates [currentRoute], selects the matching tab
 * and marks the routes of the target [ScreenRoute] in [pendingCache],
 * 500 ms apart. Clears [tutorialFlag] when returning to home
 * after having left it.
 */
class RouteHintUpdater(
    private val target: ScreenRoute?,
    private val screenState: TabNavigationState,
    private val currentRoute: MutableState<ScreenRoute?>,
    private val homeVisited: MutableState<Boolean>,
    private val tutorialFlag: MutableState<Boolean>,
    private val pendingCache: RouteCache,
) {
    suspend fun run() {
        val previous = currentRoute.value
        // Skipped on the first run, when no route is stored, and when the target is unchanged.
        if (previous != null && previous != target) {
            if (previous == Screen.Home) {
                homeVisited.value = true
            }
            // A return counts only after an earlier move away from Home set homeVisited, and
            // resetting it means a later return needs another departure.
            if (target == Screen.Home && homeVisited.value) {
                tutorialFlag.value = false
                homeVisited.value = false
            }
        }

        currentRoute.value = target

        // Detail, Settings, About, Archive and null keep the current tab.
        screenState.selectedTab.value = when (target) {
            is Screen.Home -> ScreenMode.HOME
            is Screen.Timeline -> ScreenMode.TIMELINE
            is Screen.Group -> ScreenMode.GROUP
            else -> screenState.selectedTab.value
        }

        if (target != null) {
            val pathKey = when (target) {
                is Screen.Home -> "home"
                is Screen.Timeline -> "timeline"
                is Screen.Detail -> "detail"
                is Screen.Settings -> "settings"
                is Screen.About -> "about"
                is Screen.Archive -> "archive"
                else -> null
            }
            pathKey?.let { key ->
                val routes = app.navgraph.RouteTable.routes[key] ?: emptyList()
                for (route in routes) {
                    // Routes already marked are skipped with no pause, so three unmarked routes
                    // take about 1.5 s.
                    if (pendingCache.routes[route] != true) {
                        kotlinx.coroutines.delay(500L)
                        pendingCache.routes[route] = true
                    }
                }
            }
        }
    }
}
