package app.ui.defaults

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/** The Backdrop library's layer backdrop, under the name the live-update dialog uses. */
typealias BackdropState = LayerBackdrop

object BackdropStates {
    /** A layer backdrop remembered for this call site; [onDraw] records what it shows. */
    @Composable
    fun rememberState(onDraw: ContentDrawScope.() -> Unit): BackdropState = rememberLayerBackdrop(onDraw = onDraw)
}
