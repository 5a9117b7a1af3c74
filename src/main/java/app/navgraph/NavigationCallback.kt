/*
 * Turns a one-argument callback into a navigation step on a shared TabNavigationState. The action
 * code, fixed when the callback is built, chooses the target: detail, import selection, folder
 * detail or going back. Each call casts its argument to the type that action expects, so a null or
 * wrongly typed argument throws instead of navigating.
 */
package app.navgraph

import android.net.Uri
import com.mt.pronto.ui.navigation.Screen

/**
     * Navigation callbacks bound to a [TabNavigationState]; [action] selects which one.
     */
    class NavigationCallback(
        private val state: TabNavigationState,
        private val action: Int
    ) : (Any?) -> Unit {
        
        /**
         * Every push goes through navigate, so the call is dropped when the state is locked or the
         * same route is already on top. Action 5 ignores its argument.
         */
        override fun invoke(arg: Any?) {
            when (action) {
                0 -> {
                    val id = arg as String
                    state.navigate(Screen.Detail(id))
                }
                1 -> {
                    // The Uri is stored as its string form, so actions 1 and 2 reach the same
                    // ImportSelection route for the same address.
                    val uri = arg as Uri
                    state.navigate(Screen.ImportSelection(uri.toString()))
                }
                2 -> {
                    val uriString = arg as String
                    state.navigate(Screen.ImportSelection(uriString))
                }
                3 -> {
                    val groupId = arg as String
                    state.navigate(Screen.FolderDetail(groupId))
                }
                4 -> {
                    val folderId = arg as String
                    state.navigate(Screen.FolderDetail(folderId))
                }
                5 -> state.popBackStack()
                6 -> {
                    val id = arg as String
                    state.navigate(Screen.Detail(id))
                }
                else -> {
                    // Opens the detail screen unless it is already showing this id
                    val id = arg as String
                    // The safe cast gives null when the top entry is not a Detail, and null never
                    // equals id, so the detail opens. Every code outside 0 to 6 lands in this
                    // branch.
                    val current = state.navigationState.topEntry() as? Screen.Detail
                    if (current?.todoId != id) {
                        state.navigate(Screen.Detail(id))
                    }
                }
            }
        }
    }
