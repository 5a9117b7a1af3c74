/*
 * Lays out the glass card of a confirmation dialog: a title, a message and one or two capsule
 * buttons, drawn on a blurred, rounded backdrop. It is invoked with an AnimatedVisibilityScope but
 * does not use that scope. When detail is present, a secondary button sits beside the confirm
 * button and each takes half the row; otherwise the confirm button fills the width alone. Each
 * button runs its callback and then clears hoverState, so pressing either one leaves the shared
 * hover flag false.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.effects.blur

internal class GlassConfirmationDialogContent(
    private val colors: Backdrop,
    private val density: Density,
    private val backdrop: Boolean,
    private val title: String,
    private val message: String,
    private val detail: String?,
    private val onDetailClick: () -> Unit,
    private val accentColor: Color?,
    private val confirmLabel: String,
    private val onConfirm: () -> Unit,
    private val isError: Boolean,
    private val isWarning: Boolean,
    private val isDisabled: Boolean,
    private val contentColor: Color,
    private val isPrimary: Boolean,
    private val hoverState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The blur radius is 16 dp turned into pixels with the given density, the shape is a 28 dp
        // rounded rectangle, and a white tint at 8% alpha is painted on top only when backdrop is
        // true.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .glassBackdrop(
                    colors,
                    { RoundedCornerShape(28.dp) },
                    { blur(with(density) { 16.dp.toPx() }) },
                    { null },
                    null,
                    null,
                    null,
                    { if (backdrop) drawRect(Color.White.copy(alpha = 0.08f)) }
                )
                // Consumes taps so they do not reach the dismissing scrim behind the card.
                .clickable(interactionSource = null, indication = null) {}
                .widthIn(max = 400.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The vertical rhythm is 24 dp above the title, 16 dp to the message and 28 dp before
            // the buttons.
            Spacer(modifier = Modifier.height(24.dp))
            BasicText(
                text = title,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif,
                    textAlign = TextAlign.Left
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            BasicText(
                text = message,
                modifier = Modifier.padding(horizontal = 24.dp),
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = DefaultFonts.sansSerif,
                    textAlign = TextAlign.Left
                )
            )
            Spacer(modifier = Modifier.height(28.dp))
            // With a non-null detail, the buttons go in a row 12 dp apart, each with weight 1f, so
            // they split the width left after padding equally.
            if (detail != null) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without an accentColor, the detail button uses textPrimary and its three
                    // accent-dependent flags come out false, true, false; with one, the color is
                    // the accent and the flags flip to true, false, true.
                    CapsuleButton(
                        detail,
                        {
                            onDetailClick()
                            hoverState.value = false
                        },
                        accentColor ?: AppColors.textPrimary,
                        false,
                        accentColor != null,
                        accentColor == null,
                        accentColor != null,
                        Modifier.weight(1f)
                    )
                    // Error tint wins over warning, which wins over the disabled tint.
                    val confirmColor = when {
                        isError -> AppColors.destructive
                        isWarning -> AppColors.inactive
                        isDisabled -> AppColors.inactive
                        else -> contentColor
                    }
                    // With isWarning set and the other flags false, the color is inactive and the
                    // fourth and sixth arguments are both true, the same as for isError except for
                    // the destructive color.
                    CapsuleButton(
                        confirmLabel,
                        {
                            onConfirm()
                            hoverState.value = false
                        },
                        confirmColor,
                        isDisabled || isWarning || isError,
                        true,
                        isPrimary || isWarning || isError,
                        false,
                        Modifier.weight(1f)
                    )
                }
            } else {
                // This branch looks only at isDisabled and isPrimary, so isError and isWarning
                // have no effect on a lone confirm button.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When the button is disabled, its color falls back to textSecondary, and the
                    // fifth argument is true whenever the button is disabled or primary.
                    CapsuleButton(
                        confirmLabel,
                        {
                            onConfirm()
                            hoverState.value = false
                        },
                        if (isDisabled) AppColors.textSecondary else contentColor,
                        isDisabled,
                        isDisabled || isPrimary,
                        isPrimary,
                        false,
                        Modifier.fillMaxWidth()
                    )
                }
            }
            // The bottom spacer matches the 24 dp top spacer, keeping the buttons away from the
            // card's lower edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
