/*
 * Builds and remembers the app-level state for a composition. It reads the theme colour, the theme
 * mode and the tab order from the application object, then derives the background colour and the
 * starting tab and screen from them. The selected tab and the navigator survive recreation through
 * rememberSaveable. The AppState is created once by remember, so its backdrop and backgroundColor
 * are written again on every recomposition to keep them current.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import backdrop.rememberBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import app.ui.LiveUpdateOptionsDialogContent
import navigation.AppState
import navigation.Navigator
import tabs.Tab
import theme.isAppInDarkTheme
import theme.themePresets

/**
 * The part of AbstractUntypedDecoder's companion that does not build:
 * rememberAppState (navigation.AppState and navigation.Navigator are defined nowhere; the nav root
 * keeps its own tab state). This file stays out of the build.
 */
internal object AbstractUntypedDecoderAppParts {
        @Composable
        @JvmStatic
        fun rememberAppState(): AppState {
            val context = LocalContext.current
            val app = context.applicationContext as ProntoApp
            val darkTheme = isAppInDarkTheme()
            // The preset is whichever one has the saved theme colour as its light or dark value;
            // if none matches, the first preset is used.
            val preset = themePresets.firstOrNull {
                it.light == app.themeColor.value || it.dark == app.themeColor.value
            } ?: themePresets.first()
            // Mode ordinal 0 follows isAppInDarkTheme, 1 forces the light colour and 2 the dark
            // one; any other ordinal throws.
            val backgroundColor = when (app.themeMode.value.ordinal) {
                0 -> if (darkTheme) preset.dark else preset.light
                1 -> preset.light
                2 -> preset.dark
                else -> throw NoWhenBranchMatchedException()
            }
            val backdrop = rememberBackdrop()
            // An empty tab order starts on HOME, and any name other than TIMELINE or GROUP also
            // falls through to Tab.HOME and Screen.Home.
            val startTab = app.tabOrder.value.firstOrNull() ?: "HOME"
            val initialTab = when (startTab) {
                "TIMELINE" -> Tab.TIMELINE
                "GROUP" -> Tab.GROUP
                else -> Tab.HOME
            }
            val startScreen = when (startTab) {
                "TIMELINE" -> Screen.Timeline
                "GROUP" -> Screen.Group
                else -> Screen.Home
            }
            // The tab is saved by its enum name and restored with valueOf, so a saved name must
            // still match a Tab constant.
            val selectedTab = rememberSaveable(
                saver = Saver<MutableState<Tab>, String>(
                    save = { it.value.name },
                    restore = { mutableStateOf(Tab.valueOf(it)) },
                ),
            ) { mutableStateOf(initialTab) }
            val navigator = rememberSaveable(saver = Navigator.saver) { Navigator(startScreen) }
            val appState = remember { AppState(navigator, backdrop, backgroundColor, selectedTab, app) }
            appState.backdrop = backdrop
            appState.backgroundColor = backgroundColor
            return appState
        }
}
