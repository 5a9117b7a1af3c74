package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The target is pressOffset, not Offset.Zero, so the origin is whatever pressOffset holds.
 */
internal suspend fun PressEffectState.animateOffsetToOrigin() = offsetAnimatable.animateTo(pressOffset, offsetSpring)

/** The step as GlassBarControllerLauncher launches it. The continuation argument is the compiled form's and is not used. */
class AnimateOffsetToOrigin(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateOffsetToOrigin()
    }
}
