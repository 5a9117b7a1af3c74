package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Same target and spring as scaleDown. It cancels any running scale animation.
 */
internal suspend fun PressEffectState.scaleDownReset() = scaleAnimatable.animateTo(0f, scaleSpring)

/** The step as GlassBarControllerRecorder launches it. The continuation argument is the compiled form's and is not used. */
class ScaleDownResetAnimation(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scaleDownReset()
    }
}
