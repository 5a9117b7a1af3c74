package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Jumps with no animation and cancels any running offset animation.
 */
internal suspend fun PressEffectState.snapOffsetToPress() = offsetAnimatable.snapTo(pressOffset)

/** The step as GlassBarControllerBinder launches it. The continuation argument is the compiled form's and is not used. */
class SnapOffsetToPress(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.snapOffsetToPress()
    }
}
