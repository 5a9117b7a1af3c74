package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
) : (AppRoute, Composer, Int) -> Unit {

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
        state: MutableState<Boolean>,
        onEvent: () -> Any?,
        onSelect: (Any?) -> Any?,
        callbacks: TabNavigationState
    ) : this(0, modifier, contentModifier, padding, viewModel, listState, onSelect, callbacks, onEvent, state)

    /**
     * The casts of viewModel and state depend on the constructor that set [kind]. Because the
     * primary constructor is private, the two always agree.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: AppRoute, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The whole pane is skipped when the flags report no change and the composer
                // allows skipping.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -350700762, flags, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:396)"
                        )
                    }
                    val paneCallbacks = callbacks
                    // A keyed rememberComposableLambda keeps one lambda instance across
                    // recompositions and refreshes what it holds, so TabPageContainer gets a
                    // stable content parameter.
                    val content = rememberComposableLambda(
                        -306234221, true,
                        PaneContentLambda(
                            viewModel as ImportViewModel,
                            listState,
                            state as MutableState<Boolean>,
                            onEvent,
                            onSelect,
                            paneCallbacks
                        ),
                        composer, 54
                    )
                    NavGraphKt.TabPageContainer(modifier, contentModifier, padding, content, composer, 3072)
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
                            -1595767698, flags, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:426)"
                        )
                    }
                    val paneCallbacks = callbacks
                    // This is the same pattern as kind 0, but the GroupsViewModel content takes
                    // its arguments in a different order.
                    val content = rememberComposableLambda(
                        -1813094757, true,
                        PaneContentLambda(
                            viewModel as GroupsViewModel,
                            listState,
                            onSelect,
                            paneCallbacks,
                            onEvent,
                            state as (Any?) -> Any?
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
