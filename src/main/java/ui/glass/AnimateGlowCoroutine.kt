package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspends while owner.tilt animates to 1f using owner.reset.
 */
suspend fun CoroutineScope.animateTiltIn(owner: LiquidTabsState) {
owner.tiltAnimation.animateTo(1f, owner.reset)
}

/** animateTiltIn as GlassBarViewModelLauncher launches it. The continuation argument is the compiled form's and is not used. */
class AnimateGlowCoroutine(private val owner: LiquidTabsState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.animateTiltIn(owner)
}
