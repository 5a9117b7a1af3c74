package ui.glass

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Backdrop drawer with two modes: a surface fill that is skipped when [dark] is set,
 * or a plain backdrop filled with [color] at alpha 0.6 ([dark]) or 0.65.
 */
class BackdropDrawer2 private constructor(
    private val mode: Int,
    private val color: Color,
    private val dark: Boolean,
) : (DrawScope) -> Unit {

    /** Plain backdrop mode. */
    constructor(color: Color, dark: Boolean) : this(1, color, dark)

    /** Surface fill mode. */
    constructor(dark: Boolean, color: Color) : this(0, color, dark)

    override fun invoke(scope: DrawScope) {
        // The (Color, Boolean) constructor selects mode 1 and the (Boolean, Color) one selects
        // mode 0. Only the argument order differs.
        when (mode) {
            0 -> {
                if (!dark) {
                    scope.drawRect(color = color)
                }
            }
            else -> {
                // copy replaces the colour's own alpha, so only 0.6 or 0.65 applies.
                scope.drawRect(color = color.copy(alpha = if (dark) 0.6f else 0.65f))
            }
        }
    }

}
