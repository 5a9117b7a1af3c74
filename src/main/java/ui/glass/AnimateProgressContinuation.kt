package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.animateProgressContinuation(
    state: LiquidTabsState,
    target: Float,
) {
    // bounceSpring's 0.5 damping lets progress overshoot the target before settling.
    state.progress.animateTo(target, state.bounceSpring)
}

/**
 * The velocity of a move as BackdropLambda kind 5 launches it: progress springs towards it. The
 * continuation argument is the compiled form's and is not used.
 */
class SettleAnimation(private val state: LiquidTabsState, private val velocity: Float, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.animateProgressContinuation(state, velocity)
}
