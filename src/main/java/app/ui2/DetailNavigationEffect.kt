package app.ui2

import androidx.compose.runtime.MutableState
import app.navgraph.TabNavigationState
import com.mt.pronto.ui.navigation.Screen

/**
 * Navigates to the detail screen of a pending todo id once the navigation flag is
 * set. The current-screen check avoids navigating again when that todo's detail
 * is already shown.
 */
fun DetailNavigationEffect(
    pendingNavigationEvent: MutableState<String?>,
    needsNavigation: MutableState<Boolean>,
    navController: TabNavigationState
) {
    if (!(consumeFlag(needsNavigation))) return
    // With no pending id the flag is still consumed and nothing navigates.
    val todoId = pendingNavigationEvent.value ?: return
    val currentScreen = navController.navigationState.currentScreen
    // Null when the current screen is not a Detail, so navigation then always happens.
    val currentTodoId = (currentScreen as? Screen.Detail)?.todoId
    if (currentTodoId != todoId) {
        navController.navigate(Screen.Detail(todoId))
    }
    // Cleared even when no navigation happened, so a later flag does not reopen it.
    pendingNavigationEvent.value = null
}
