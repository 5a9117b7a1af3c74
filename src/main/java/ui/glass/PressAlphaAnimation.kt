package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Moves scaleX, not alpha, toward dragThreshold and suspends until it settles.
 */
internal suspend fun LiquidTabsState.pressAlpha() = scaleX.animateTo(dragThreshold, selectSpring)

/** The step as GlassBarViewModelLauncher launches it. The continuation argument is the compiled form's and is not used. */
class PressAlphaAnimation(private val state: LiquidTabsState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.pressAlpha()
    }
}
