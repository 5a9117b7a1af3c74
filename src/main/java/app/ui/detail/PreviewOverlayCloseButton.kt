/*
 * Draws a 56dp liquid-glass icon button with 48dp bottom padding. Its click runs a remembered
 * BooleanStateSetter over showDetail, and its content comes from SingletonLambdas.closeLambda.
 */
package app.ui.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import com.kyant.backdrop.Backdrop
import app.ui.screens.BooleanStateSetter

/**
 * 预览覆盖层关闭按钮
 *
 * 图标按钮，底部留白，边长 56dp。
 */
@Composable
internal fun AnimatedVisibilityScope.PreviewOverlayCloseButton(
    backdrop: Backdrop,
    showDetail: MutableState<Boolean>
) {
    LiquidGlassIconButton(
        onClick = (remember { BooleanStateSetter(showDetail, 22) })::invoke,
        backdrop = backdrop,
        modifier = Modifier.padding(bottom = 48.dp),
        size = 56.dp,
        content = { SingletonLambdas.closeLambda(currentComposer, 0) }
    )
}
