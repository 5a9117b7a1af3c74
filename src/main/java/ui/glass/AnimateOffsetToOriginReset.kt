package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Animates to pressOffset on offsetSpring and cancels any running offset animation.
 */
internal suspend fun PressEffectState.animateOffsetToOriginReset() = offsetAnimatable.animateTo(pressOffset, offsetSpring)

/** The step as GlassBarControllerRecorder launches it. The continuation argument is the compiled form's and is not used. */
class AnimateOffsetToOriginReset(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateOffsetToOriginReset()
    }
}
