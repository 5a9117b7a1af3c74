package app.ui.defaults

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.shape.CapsuleShape
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.Shadow

// The R8 names point at the Backdrop library and the app's shapes: h1.a_2() is the capsule,
// h1.d_2(r) a rounded rectangle, g1.f_2 the Shadow, and of f1.a_2 (Highlight) e is its first
// companion value Default and g its third, Plain (the dialog cards' highlight, as AgreementDialog's).

/**
 * Provider that returns defaults based on index
 */
class DefaultValueProvider(private val index: Int) : () -> Any? {
    /**
     * Indices 0 to 28 are mapped; any other index, negatives included, falls back to f1.a_2.e.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Only index 0 delegates to AnalyzeContentContinuation.
            0 -> AnalyzeContentContinuation.defaultValue()
            1 -> CapsuleShape()
            2 -> Highlight.Plain
            3 -> RoundedCornerShape(Dp(32f))
            4 -> Highlight.Plain
            5 -> RoundedCornerShape(Dp(0f))
            6 -> RoundedCornerShape(Dp(12f))
            7 -> Highlight.Plain
            8 -> CapsuleShape()
            9 -> Highlight.Plain
            10 -> RoundedCornerShape(Dp(12f))
            11 -> Highlight.Plain
            12 -> RoundedCornerShape(Dp(28f))
            13 -> Highlight.Plain
            14 -> RoundedCornerShape(Dp(28f))
            15 -> Highlight.Plain
            // Only indices 16 and 18 build f_2, each with its own radius and extra arguments.
            16 -> Shadow(radius = Dp(24f), alpha = 0.25f)
            17 -> CapsuleShape()
            18 -> Shadow(radius = Dp(4f), color = Color.Black.copy(alpha = 0.05f))
            19 -> RoundedCornerShape(Dp(28f))
            20 -> Highlight.Plain
            21 -> Highlight.Plain
            22 -> RoundedCornerShape(Dp(16f))
            23 -> Highlight.Plain
            24 -> RoundedCornerShape(Dp(16f))
            25 -> Highlight.Plain
            26 -> CapsuleShape()
            27 -> RoundedCornerShape(Dp(0f))
            28 -> CapsuleShape()
            // Default fallback
            else -> Highlight.Default
        }
    }
}

/**
 * Index 0's source: R8 merged another default's body into this class under a name defined
 * nowhere, and no caller asks for index 0, so it holds no value.
 */
private object AnalyzeContentContinuation {
    fun defaultValue(): Any? = null
}
