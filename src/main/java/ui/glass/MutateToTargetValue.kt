package ui.glass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs the animations towards [targetIndex] under the state's mutator, launched in [coroutineScope]. */
internal suspend fun LiquidTabsState.mutateToTargetValue(targetIndex: Float, coroutineScope: CoroutineScope) {
    this.mutator.mutate {
        // Both animations are launched in coroutineScope, so offset and progress animate at the
        // same time.
        coroutineScope.launch { animateToTargetAlpha(targetIndex) }
        coroutineScope.launch { resetAlphaAnimation() }
    }
}
