package app.ui.defaults

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import g1.f_2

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
            1 -> h1.a_2()
            2 -> f1.a_2.g
            3 -> h1.d_2(Dp(32f))
            4 -> f1.a_2.g
            5 -> h1.d_2(Dp(0f))
            6 -> h1.d_2(Dp(12f))
            7 -> f1.a_2.g
            8 -> h1.a_2()
            9 -> f1.a_2.g
            10 -> h1.d_2(Dp(12f))
            11 -> f1.a_2.g
            12 -> h1.d_2(Dp(28f))
            13 -> f1.a_2.g
            14 -> h1.d_2(Dp(28f))
            15 -> f1.a_2.g
            // Only indices 16 and 18 build f_2, each with its own radius and extra arguments.
            16 -> f_2(radius = Dp(24f), alpha = 0.25f)
            17 -> h1.a_2()
            18 -> f_2(radius = Dp(4f), color = Color.Black.copy(alpha = 0.05f))
            19 -> h1.d_2(Dp(28f))
            20 -> f1.a_2.g
            21 -> f1.a_2.g
            22 -> h1.d_2(Dp(16f))
            23 -> f1.a_2.g
            24 -> h1.d_2(Dp(16f))
            25 -> f1.a_2.g
            26 -> h1.a_2()
            27 -> h1.d_2(Dp(0f))
            28 -> h1.a_2()
            // Default fallback
            else -> f1.a_2.e
        }
    }
}
