package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspends until scale settles at 1. Any running scale animation is cancelled.
 */
internal suspend fun PressEffectState.scaleUp() = scaleAnimatable.animateTo(1f, scaleSpring)

/** The step as GlassBarControllerBinder launches it. The continuation argument is the compiled form's and is not used. */
class ScaleUpAnimation(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scaleUp()
    }
}
