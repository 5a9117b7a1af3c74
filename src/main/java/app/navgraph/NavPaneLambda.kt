package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.screens.GroupScreen
import app.ui.screens.HomeScreen
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.ui.navigation.Screen
import androidx.lifecycle.ViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel

/**
 * Content lambda for list routes shown in a tab page.
 *
 * Kind 0 — pane backed by an [ImportViewModel], [state] holds a [MutableState].
 *
 * Kind 1 — pane backed by a [GroupsViewModel], [state] holds a callback.
 */
class NavPaneLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: AppRoute,
    @JvmField val contentModifier: AppRoute,
    @JvmField val padding: Long,
    @JvmField val viewModel: ViewModel,
    @JvmField val listState: LazyListState,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val callbacks: TabNavigationState,
    @JvmField val onEvent: () -> Any?,
    @JvmField val state: Any?
) : @Composable (AppRoute) -> Unit {

    /**
     * Builds kind 1. Here [state] is a callback, and invoke casts it back to (Any?) -> Any?.
     */
    constructor(
        modifier: AppRoute,
        contentModifier: AppRoute,
        padding: Long,
        viewModel: GroupsViewModel,
        listState: LazyListState,
        onSelect: (Any?) -> Any?,
        callbacks: TabNavigationState,
        onEvent: () -> Any?,
        state: (Any?) -> Any?
    ) : this(1, modifier, contentModifier, padding, viewModel, listState, onSelect, callbacks, onEvent, state)

    /**
     * Builds kind 0. The parameter order differs from the GroupsViewModel constructor: state comes
     * before onEvent, and onSelect comes after it. Positional calls must follow this list.
     */
    constructor(
        modifier: AppRoute,
        contentModifier: AppRoute,
        padding: Long,
        viewModel: ImportViewModel,
        listState: LazyListState,
        state: MutableState<*>,
        onEvent: () -> Any?,
        onSelect: (Any?) -> Any?,
        callbacks: TabNavigationState
    ) : this(0, modifier, contentModifier, padding, viewModel, listState, onSelect, callbacks, onEvent, state)

    /**
     * The casts of viewModel and state depend on the constructor that set [kind]. Because the
     * primary constructor is private, the two always agree.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(it: AppRoute) {
        when (kind) {
            0 -> {
                val paneCallbacks = callbacks
                // A keyed rememberComposableLambda keeps one lambda instance across
                // recompositions and refreshes what it holds, so TabPageContainer gets a
                // stable content parameter.
                TabPageContainer(modifier, contentModifier, Color(padding.toULong())) {
                    HomeScreen(
                        viewModel as ImportViewModel, listState, state as MutableState<CategorySelectionState>,
                        { onEvent() }, onSelect as (String) -> Unit, { paneCallbacks.navigate(Screen.Settings) }
                    )
                }
            }
            else -> {
                val paneCallbacks = callbacks
                // This is the same pattern as kind 0, but the GroupsViewModel content takes
                // its arguments in a different order.
                // The rows hand ids: a todo card opens the todo; a group's title row and its
                // "添加记忆" card open its folder, whose menu adds todos, edits or deletes the group.
                TabPageContainer(modifier, contentModifier, Color(padding.toULong())) {
                    GroupScreen(
                        viewModel as GroupsViewModel, listState, { todoId -> onSelect(todoId as String) },
                        { paneCallbacks.navigate(Screen.Settings) }, { groupId -> paneCallbacks.navigate(Screen.FolderDetail(groupId as String)) },
                        { onEvent() },
                        { groupId -> paneCallbacks.navigate(Screen.FolderDetail(groupId as String)) }
                    )
                }
            }
        }
    }
}
