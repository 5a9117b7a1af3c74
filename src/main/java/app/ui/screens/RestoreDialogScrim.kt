/*
 * A full-screen scrim for the restore dialog whose background click runs a remembered
 * ResetAndInvoke built from onDismiss, visible and 29. The dialog content sits centred inside an
 * AnimatedVisibility driven by the same visible state. The content also receives that state and
 * both callbacks.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.ui.ResetAndInvoke
import com.kyant.backdrop.Backdrop

/**
 * Only the inner content animates away when visible turns false; the full-screen click area stays
 * as long as this function is composed.
 */
@Composable
fun RestoreDialogScrim(
    visible: MutableState<Boolean>,
    density: Density,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    backdrop: Backdrop,
    isDark: Boolean,
) {
    // 全屏可点击区域（无点击反馈），点击背景时关闭；内容随 visible 淡入淡出并缩放
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = remember(onDismiss) { ResetAndInvoke(onDismiss, visible, 29) }::invoke,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Reading visible.value here makes a change recompose and start the animation. Entry takes
        // 200 ms, fading in from transparent and scaling up from 0.9. Exit takes 150 ms back to
        // 0.9 and transparent, so the dialog leaves faster than it appears.
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 200,
                ),
                initialAlpha = 0f,
            ) + scaleIn(
                animationSpec = tween(
                    durationMillis = 200,
                ),
                initialScale = 0.9f,
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 150,
                ),
                targetAlpha = 0f,
            ) + scaleOut(
                animationSpec = tween(
                    durationMillis = 150,
                ),
                targetScale = 0.9f,
            ),
        ) {
            // Content shares the same visible state as the scrim's click handler, so both work on
            // one flag.
            RestoreDialogContent(backdrop, isDark, density, onConfirm, onDismiss, visible)
        }
    }
}
