package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs the animations towards [targetIndex] under the state's mutator, launched in a scope owned by the mutation. */
internal suspend fun LiquidTabsState.mutateToTargetValue(targetIndex: Float, coroutineScope: CoroutineScope) {
    this.mutator.mutate {
        // Both animations are launched in a scope owned by the mutation, so offset and progress
        // animate at the same time.
        kotlinx.coroutines.coroutineScope {
            launch { animateToTargetAlpha(targetIndex) }
            launch { resetAlphaAnimation() }
        }
    }
}
