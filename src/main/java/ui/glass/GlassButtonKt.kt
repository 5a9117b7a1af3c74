/*
 * Draws two glass buttons over a shared Backdrop, one holding an icon and one holding a single
 * line of text. Each reads the dark theme flag, the screen density and the application's reduced
 * motion setting, then builds the same modifier chain: a fixed size, a press scale, the backdrop
 * glass and a click handler. A remembered interaction source reports presses, and that pressed
 * state drives a 100 ms scale animation. With reduced motion on, each drops the highlight, shadow
 * and white tint and keeps only the flat fill.
 */
package ui.glass

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui.shape.CapsuleShape
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.mt.pronto.ProntoApp

/**
 * Centers icon in a 36dp circle; enabled only gates clicks, because the glass is drawn the same
 * way either way.
 */
@Composable
fun GlassIconButton(
    onClick: () -> Unit,
    backdrop: Backdrop,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    val shadowColor = AppColors.disabledContent(isDark)
    val context = LocalContext.current
    // The application object must be a ProntoApp, or this cast throws ClassCastException.
    val reducedMotion = (context.applicationContext as ProntoApp).reducedMotionEnabled.value

    // kind, density and the reduced motion flag together tell applyGlassEffects how to style this
    // button.
    val kind = ButtonKind.ICON_BUTTON
        // The same source is passed to clickable below, so its presses reach isPressed; with
        // indication null there is no ripple, and the scale is the only press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // Shrinks the button slightly while it is pressed.
        val scale by animateFloatAsState(
            targetValue = if (isPressed) 0.92f else 1.0f,
            animationSpec = tween(100, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)),
            label = "pressScale"
        )

        // graphicsLayer comes before drawBackdrop and clickable, so the glass, shadow and touch
        // area all scale with the press. At 0.92 the 36dp button draws at about 33.1dp. With
        // reduced motion, the highlight, tint and shadow are off.
        Row(
            modifier = modifier
                .size(36.dp)
                .graphicsLayer { scaleX = scale; scaleY = scale }
                .drawBackdrop(
                    backdrop = backdrop,
                    shape = { CircleShape },
                    effects = { applyGlassEffects(density, reducedMotion, kind) },
                    highlight = if (reducedMotion) null else remember { { glassHighlight() } },
                    shadow = if (reducedMotion) null
                                      else remember { { glassShadow() } },
                    onDrawSurface = remember(shadowColor, reducedMotion) { {
                        // The disabled content color is painted first and the 10% white over it;
                        // remember is keyed on both inputs, so the lambda is rebuilt when the
                        // theme or the setting changes.
                        drawRect(shadowColor)
                        if (!reducedMotion) drawRect(Color.White.copy(alpha = 0.10f))
                    } }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
        }
}

/**
 * Text variant with a fixed 36dp height, a width taken from the text plus padding, and a capsule
 * shape; modifier has no default, so callers must pass one.
 */
@Composable
fun GlassTextButton(
    text: String,
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier,
    textColor: Color,
    enabled: Boolean = true
) {
    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    val shadowColor = AppColors.disabledContent(isDark)
    val context = LocalContext.current
    val reducedMotion = (context.applicationContext as ProntoApp).reducedMotionEnabled.value

    val kind = ButtonKind.TEXT_BUTTON
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // Uses the same 0.92 press shrink as the icon button, so the 36dp height draws at about
        // 33.1dp while held.
        val scale by animateFloatAsState(
            targetValue = if (isPressed) 0.92f else 1.0f,
            animationSpec = tween(100, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)),
            label = "pressScale"
        )

        // The padding comes after clickable, so the 12dp on each side lies inside the glass and
        // the touch area; text 60dp wide gives an 84dp button.
        Row(
            modifier = modifier
                .height(36.dp)
                .graphicsLayer { scaleX = scale; scaleY = scale }
                .drawBackdrop(
                    backdrop = backdrop,
                    shape = { CapsuleShape() },
                    effects = { applyGlassEffects(density, reducedMotion, kind) },
                    highlight = if (reducedMotion) null else remember { { glassHighlight() } },
                    shadow = if (reducedMotion) null
                                      else remember { { glassShadow() } },
                    onDrawSurface = remember(shadowColor, reducedMotion) { {
                        // Uses the same fill order as the icon button: the shadow color, then 10%
                        // white unless reduced motion is on.
                        drawRect(shadowColor)
                        if (!reducedMotion) drawRect(Color.White.copy(alpha = 0.10f))
                    } }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // copy replaces alpha rather than multiplying it, so in dark theme any textColor, even
            // one at 0.5 alpha, is drawn at 0.80; in light theme it is used as given.
            val animatedTextColor = if (isDark) textColor.copy(alpha = 0.80f) else textColor
            // maxLines 1 keeps the label on one line within the fixed 36dp height.
            BasicText(
                text = text,
                style = TextStyle(
                    color = animatedTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                ),
                maxLines = 1
            )
        }
}
