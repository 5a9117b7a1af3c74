package ui.glass

import androidx.compose.runtime.Composable
import com.kyant.backdrop.Backdrop

internal class BlurTopBarLambda(private val kind: Int) : @Composable (Backdrop) -> Unit {
    // Both slots render nothing; they only act as empty default content.
    @Composable
    override fun invoke(backdrop: Backdrop) {
    }

    /**
     * Held as single shared instances, so every caller gets the same empty lambda object.
     */
    companion object {
        val blurTopBarLambda2: (@Composable (Backdrop) -> Unit) = BlurTopBarLambda(1)
        val blurTopBarLambda1: (@Composable (Backdrop) -> Unit) = BlurTopBarLambda(0)
    }
}
