package app.ui2

import androidx.compose.runtime.MutableState
import app.navgraph.TabNavigationState
import com.mt.pronto.ui.navigation.Screen

/**
 * A row of the main screen's action menu (SelectionActionsContent): closes the menu, then kind 2
 * opens the archive and any other kind the settings, as NavigateToScreenAction's indices do.
 */
class TabStateAction(
    private val navigator: TabNavigationState,
    private val menuState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        navigator.navigate(if (kind == 2) Screen.Archive else Screen.Settings)
    }
}
