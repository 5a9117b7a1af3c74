package app.navgraph

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Unlocks navigation on [state] after a short delay.
 */
fun resetNavigationLock(state: TabNavigationState): suspend CoroutineScope.() -> Unit = {
    delay(300L)
    state.navigationLocked.value = false
}
