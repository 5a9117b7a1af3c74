/*
 * Draws a 36dp liquid-glass icon button, padded 48dp at the top and 16dp at the end. Its click
 * runs a remembered BooleanStateSetter over showDetail, and its icon comes from
 * SingletonLambdas.iconLambda.
 */
package app.ui.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.LiquidGlassIconButton
import com.kyant.backdrop.Backdrop
import app.ui.screens.BooleanStateSetter
import app.ui.screens.StateUpdateLambda

/**
 * 预览覆盖层顶部栏按钮
 *
 * 图标按钮，顶部与右侧留白，边长 36dp。
 */
@Composable
internal fun AnimatedVisibilityScope.PreviewOverlayTopBar(
    backdrop: Backdrop,
    captureBackdrop: MutableState<IntOffset>,
    showDetail: MutableState<Boolean>
) {
    LiquidGlassIconButton(
        onClick = (remember { BooleanStateSetter(showDetail, 21) })::invoke,
        backdrop = backdrop,
        modifier = Modifier
            .padding(top = 48.dp, end = 16.dp)
            .onGloballyPositioned(remember { StateUpdateLambda(captureBackdrop as MutableState<Any?>, 18) }),
        size = 36.dp,
        content = { SingletonLambdas.iconLambda(currentComposer, 0) }
    )
}
