/*
 * Draws a circular glass button over a shared backdrop. It scales to 0.85 while pressed and fades
 * in or out with visible. One interaction source feeds both the press-scale animation and
 * clickable. The app-level reduced-motion setting, read from the application object, picks the
 * container color and turns off the highlight, the shadow and the surface fill.
 */
package ui.glass

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.mt.pronto.ProntoApp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * A glass-styled icon button with a press-scale animation.
 *
 * @param onClick    Callback when tapped.
 * @param backdrop   Shared backdrop source.
 * @param size       Total diameter of the button.
 * @param visible    Fades the button in or out; a hidden button ignores clicks.
 * @param enabled    If false, the button ignores clicks.
 * @param content    Icon composable to render at the center.
 */
@Composable
fun GlassIconButton(
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier,
    size: Dp,
    visible: Boolean,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    val isLightTheme = AppTheme.isDark
    // The application context must be a ProntoApp, or this cast throws a ClassCastException.
    val app = LocalContext.current.applicationContext as ProntoApp
    val reducedMotionEnabled by app.reducedMotionEnabled
    // BackdropDrawer2 in surface mode skips its fill when its flag is true. It gets
    // reducedMotionEnabled as that flag, so the container fill is drawn only when reduced motion
    // is off.
    val containerColor = if (reducedMotionEnabled) AppColors.surfaceWithAlpha(isLightTheme, 0.9f) else AppColors.disabledContent(isLightTheme)

    val density = LocalDensity.current
    val kind = ButtonKind.ICON_BUTTON
    // Remembered so the same instance survives recomposition. clickable emits press interactions
    // into it, and collectIsPressedAsState reads them back to drive the scale.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Releasing mid-press retargets the animation to 1f from the current scale, using a 400 ms
    // eased cubic curve.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.85f else 1f,
        animationSpec = tween(
            durationMillis = 400,
            easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f),
        ),
        label = "pressScale",
    )
    // A hidden button keeps its layout size; only its alpha goes to 0, over 150 ms.
    val alphaAnim by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(150),
        label = "visibilityAlpha",
    )
    // Clicks depend on visible && enabled, so they stop as soon as visible turns false, even while
    // the fade-out is still running.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                // This layer comes before drawBackdrop, so the scale and the fade apply to the
                // glass drawing as well as to the icon.
                scaleX = scale
                scaleY = scale
                alpha = alphaAnim
            }
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CircleShape },
                effects = { applyGlassEffects(density, reducedMotionEnabled, kind) },
                // Highlight only with full motion on a dark theme; shadow only with full motion.
                highlight = if (!reducedMotionEnabled && !isLightTheme) {
                    { glassHighlight() }
                } else {
                    // A null highlight or shadow lambda means none is drawn.
                    null
                },
                shadow = if (!reducedMotionEnabled) {
                    { glassShadow() }
                } else {
                    null
                },
                onDrawSurface = BackdropDrawer2(reducedMotionEnabled, containerColor),
            )
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = visible && enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) { content() }
}
