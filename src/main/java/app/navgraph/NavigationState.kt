package app.navgraph

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The back stack of screens; the last entry is the screen on top.
 */
class NavigationState(initialStack: List<ScreenRoute>) {
    constructor(startScreen: ScreenRoute) : this(listOf(startScreen))

    val backStack: SnapshotStateList<ScreenRoute> = mutableStateListOf<ScreenRoute>().apply { addAll(initialStack) }

    val entries: List<ScreenRoute>
        get() = backStack

    fun topEntry(): ScreenRoute = backStack.last()

    val currentScreen: ScreenRoute
        get() = topEntry()
}
