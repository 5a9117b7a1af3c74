package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * The tab state's press and settle jobs that BackdropLambda launches (kinds 3 and 5),
 * built from the suspend steps beside them. The continuation argument is the compiled form's and
 * is not used.
 */

/** A press: the tilt, scaleX and scaleY animations start together, as in GlassBarViewModelLauncher. */
class PressAnimation(private val state: LiquidTabsState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { animateTiltIn(state) }
        scope.launch { state.pressAlpha() }
        scope.launch { state.releaseAlpha() }
    }
}

/** The velocity of a move: progress springs towards it (animateProgressContinuation). */
class SettleAnimation(private val state: LiquidTabsState, private val velocity: Float, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.animateProgressContinuation(state, velocity)
}
