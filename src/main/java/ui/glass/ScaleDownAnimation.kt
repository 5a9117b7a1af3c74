package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspends until scale settles at 0. Any running scale animation is cancelled.
 */
internal suspend fun PressEffectState.scaleDown() = scaleAnimatable.animateTo(0f, scaleSpring)

/** The step as GlassBarControllerLauncher launches it. The continuation argument is the compiled form's and is not used. */
class ScaleDownAnimation(private val state: PressEffectState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scaleDown()
    }
}
