package ui.glass

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while owner.tilt animates to 1f using owner.reset.
 */
suspend fun CoroutineScope.animateTiltIn(owner: LiquidTabsState) {
owner.tiltAnimation.animateTo(1f, owner.reset)
}
