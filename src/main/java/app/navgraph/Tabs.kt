package app.navgraph

import androidx.compose.runtime.compositionLocalOf
import com.mt.pronto.ui.navigation.Screen

/** The bottom-bar tab; its names are the keys of ProntoApp.tabOrder. */
typealias Tab = ui.glass.ScreenMode

/** The routes shown as tab pages; every other route opens as an upper page over them. */
val tabScreens: Set<ScreenRoute> = setOf(Screen.Home, Screen.Group, Screen.Timeline)

/** The tab routes, which the back stack never pops on their own and which switch by crossfade. */
object ExcludedScreens {
    val screens: Set<ScreenRoute> = tabScreens

    operator fun contains(screen: ScreenRoute?): Boolean = screen in screens
}

/** The search and selection callbacks of the header and bar, provided by AppNavGraph. */
val LocalSearchState = compositionLocalOf<SearchState?> { null }
