package ui.glass

import androidx.compose.runtime.Composable
import com.kyant.backdrop.Backdrop as BackdropState

internal class BlurTopBarLambda(private val kind: Int) : @Composable (BackdropState) -> Unit {
    // Both slots render nothing; they only act as empty default content.
    @Composable
    override fun invoke(backdrop: BackdropState) {
    }

    /**
     * Held as single shared instances, so every caller gets the same empty lambda object.
     */
    companion object {
        val blurTopBarLambda2: (@Composable (BackdropState) -> Unit) = BlurTopBarLambda(1)
        val blurTopBarLambda1: (@Composable (BackdropState) -> Unit) = BlurTopBarLambda(0)
    }
}
