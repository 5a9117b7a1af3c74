package ui.glass

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.animateProgressContinuation(
    state: LiquidTabsState,
    target: Float,
) {
    // bounceSpring's 0.5 damping lets progress overshoot the target before settling.
    state.progress.animateTo(target, state.bounceSpring)
}
