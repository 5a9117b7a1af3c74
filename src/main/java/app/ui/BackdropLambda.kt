/*
 * Turns one LiquidTabsState into several callbacks chosen by kind: backdrop blur and lens,
 * graphics-layer scaling with a velocity stretch, a white overlay, and pointer press, release and
 * drag handlers. The drawing kinds only read tilt and animated values from the state. The pointer
 * kinds feed the state's velocity tracker and launch coroutines on its scope. A press resets the
 * tracker, and later drag samples then feed it.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.glass.LiquidTabsState
import ui.glass.GlassBarViewModelLauncher
import ui.glass.ReleaseAnimation
import ui.glass.SettleAnimation

class BackdropLambda(
    val state: LiquidTabsState,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p0 as BackdropEffectScope
                val tilt = state.tilt
                // Blur fades out as the lens strengthens: tilt 0.5 gives a 4dp blur and lens
                // values of 2.5dp and 5dp, while tilt 1 removes the blur entirely.
                scope.blur((1.0f - tilt) * scope.run { 8.dp.toPx() })
                scope.lens(scope.run { 5.dp.toPx() } * tilt, scope.run { 10.dp.toPx() } * tilt)
                Unit
            }
            1 -> {
                (p0 as GraphicsLayerScope).apply {
                    scaleX = state.animatedScaleX.value
                    scaleY = state.animatedScaleY.value
                    val stretch = state.animatedVelocity.value / 50f
                    // Each axis clamps its stretch term to between -0.2 and 0.2. Velocity 50 gives
                    // stretch 1, so scaleX is divided by 0.8 (becoming 1.25 times larger) and
                    // scaleY is multiplied by 0.8. Velocity -50 divides scaleX by 1.2 and
                    // multiplies scaleY by 1.2.
                    scaleX = scaleX / (1f - (if (stretch * 0.75f < -0.2f) -0.2f else stretch * 0.75f).coerceAtMost(0.2f))
                    scaleY *= 1f - (if (stretch * 0.25f < -0.2f) -0.2f else stretch * 0.25f).coerceAtMost(0.2f)
                }
                Unit
            }
            2 -> {
                (p0 as DrawScope).apply {
                    // The overlay is opaque white at tilt 0 and fully transparent at tilt 1.
                    drawRect(color = Color.White.copy(alpha = 1f - state.tilt))
                }
                Unit
            }
            3 -> {
                val change = p0 as PointerInputChange
                state.onPress(state, change.position)
                // Clearing on each press keeps velocity samples from an earlier gesture out of the
                // new one.
                state.velocityTracker.resetTracking()
                state.scope.launch(block = GlassBarViewModelLauncher(state, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            4 -> {
                state.onRelease(state)
                state.scope.launch(block = ReleaseAnimation(state, null))
                Unit
            }
            5 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val tracker = state.velocityTracker
                // Only the horizontal value is sampled, with y fixed at 0 and stamped with
                // wall-clock milliseconds.
                tracker.addPosition(currentTimeMillis, Offset(state.currentValue, 0.0f))
                val velocityX = tracker.calculateVelocity().x
                val range = state.valueRange
                // Dividing by the range width turns value units per second into fractions of the
                // range per second; for example, 2 per second over a 0..4 range gives 0.5.
                val velocity = velocityX / (range.endInclusive - range.start)
                state.scope.launch(block = SettleAnimation(state, velocity, null))
                Unit
            }
            6 -> {
                (p0 as GraphicsLayerScope).apply {
                    scaleX = state.animatedScaleX.value
                    scaleY = state.animatedScaleY.value
                    // This is the same stretch as kind 1, but velocity is divided by 10. The
                    // scaleX clamp is therefore reached at a velocity of about 2.7 instead of
                    // 13.3.
                    val stretch = state.animatedVelocity.value / 10f
                    scaleX = scaleX / (1f - (if (stretch * 0.75f < -0.2f) -0.2f else stretch * 0.75f).coerceAtMost(0.2f))
                    scaleY *= 1f - (if (stretch * 0.25f < -0.2f) -0.2f else stretch * 0.25f).coerceAtMost(0.2f)
                }
                Unit
            }
            else -> {
                (p0 as GraphicsLayerScope).apply {
                    // At full tilt the layer grows by 16dp relative to its width. If 16dp is 32px
                    // on a 320px-wide layer, tilt 1 gives scale 1.1 and tilt 0 leaves scale 1.
                    val scale = lerp(1.0f, 16.dp.toPx() / size.width + 1.0f, state.tilt)
                    scaleX = scale
                    scaleY = scale
                }
                Unit
            }
        }
    }
}
