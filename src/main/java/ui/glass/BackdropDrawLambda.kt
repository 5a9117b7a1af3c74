/*
 * Applies a glass effect chain to the backdrop scope it is given: vibrancy first, then a blur,
 * then a lens only while collapsed. The blur radius is cornerRadius in dp, so cornerRadius 6 gives
 * a 24dp blur when expanded and a 6dp blur when collapsed, each converted to pixels with the
 * scope's density.
 */
package ui.glass

import androidx.compose.ui.unit.Dp
import com.kyant.backdrop.BackdropEffectScope
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy

class BackdropDrawLambda(
    val mode: Int,
    val cornerRadius: Float,
    val expanded: Boolean,
) : (Any?) -> Any? {
    override fun invoke(draw: Any?): Any {
        // Any argument other than a BackdropEffectScope throws a ClassCastException here.
        val receiver = draw as BackdropEffectScope
        when (mode) {
            0 -> {
                receiver.vibrancy()
                val radius = if (expanded) cornerRadius * 4 else cornerRadius
                receiver.blur(with(receiver) { Dp(radius).toPx() })
                if (!expanded) {
                    receiver.lens(
                        with(receiver) { Dp(24f).toPx() },
                        with(receiver) { Dp(24f).toPx() },
                    )
                }
            }
            else -> {
                receiver.vibrancy()
                val radius = if (expanded) cornerRadius * 4 else cornerRadius
                receiver.blur(with(receiver) { Dp(radius).toPx() })
                if (!expanded) {
                    receiver.lens(
                        with(receiver) { Dp(24f).toPx() },
                        with(receiver) { Dp(24f).toPx() },
                    )
                }
            }
        }
        return Unit
    }
}
