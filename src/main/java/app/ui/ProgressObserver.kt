/*
 * Animates the shared float `progress` toward 1 when `visible` becomes true and toward 0 when it
 * becomes false. The animation runs over 350 ms, and every animation frame writes the current
 * value into `progress`.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import ui.glass.LiquidTabsState

private suspend fun ProgressObserver(
    visible: Boolean,
    target: LiquidTabsState,
    progress: MutableFloatState,
) {
    // A new value cancels the animation still running for the previous one.
    snapshotFlow { visible }.collectLatest { v ->
        val from = if (v) 0f else 1f
        val to = if (v) 1f else 0f
        Animatable(from).let { anim ->
            anim.animateTo(to, tween(350)) {
                // The value is mapped from 0..1 to -1..1 and then back, so it is unchanged: 0.25
                // becomes -0.5, then 0.25 again. The clamp keeps every write within 0..1.
                val normalized = value * 2f - 1f
                val scaled = 0.5f + 0.5f * normalized
                progress.floatValue = scaled.coerceIn(0f, 1f)
            }
        }
    }
}
