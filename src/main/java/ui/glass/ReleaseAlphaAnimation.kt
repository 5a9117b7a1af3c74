package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Moves scaleY toward dragThreshold on releaseSpring and suspends until it settles.
 */
internal suspend fun LiquidTabsState.releaseAlpha() = scaleY.animateTo(dragThreshold, releaseSpring)

/** The step as GlassBarViewModelLauncher launches it. The continuation argument is the compiled form's and is not used. */
class ReleaseAlphaAnimation(private val state: LiquidTabsState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.releaseAlpha()
    }
}
