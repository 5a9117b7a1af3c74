package ui.glass

import androidx.compose.ui.unit.Dp

class BackdropDrawLambda(
    val mode: Int,
    val cornerRadius: Float,
    val expanded: Boolean,
) : (Any?) -> Any? {
    override fun invoke(draw: Any?): Any {
        val receiver = draw as c1.b_2
        when (mode) {
            0 -> {
                e1.b_2.c(receiver)
                // Expanded multiplies the radius by 4, so 8 becomes 32 dp.
                val radius = if (expanded) cornerRadius * 4 else cornerRadius
                // The Dp value is converted to pixels using the receiver's density.
                e1.a_2.a(receiver, with(receiver) { Dp(radius).toPx() })
                // The 24 by 24 dp call runs only in the collapsed state.
                if (!expanded) {
                    H0.d_2.U(
                        receiver,
                        with(receiver) { Dp(24f).toPx() },
                        with(receiver) { Dp(24f).toPx() },
                        12,
                    )
                }
            }
            else -> {
                e1.b_2.c(receiver)
                val radius = if (expanded) cornerRadius * 4 else cornerRadius
                e1.a_2.a(receiver, with(receiver) { Dp(radius).toPx() })
                if (!expanded) {
                    H0.d_2.U(
                        receiver,
                        with(receiver) { Dp(24f).toPx() },
                        with(receiver) { Dp(24f).toPx() },
                        12,
                    )
                }
            }
        }
        // Always returns Unit, whatever mode is.
        return Unit
    }
}
