/*
 * Springs the state's offset to target with fastSpring, calling BackdropLambda(state, 5) on every
 * animation frame.
 */
package ui.glass

import app.ui.BackdropLambda
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.animateOffsetContinuation(
    state: LiquidTabsState,
    target: Float,
) {
    state.offset.animateTo(target, state.fastSpring, block = { BackdropLambda(state, 5)(this) })
}
