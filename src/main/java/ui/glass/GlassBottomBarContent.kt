/*
 * Lays out a full-width bottom bar row: a tab control built by GlassButtonContent on the left, a
 * weighted Spacer, and a 52 dp add button on the right. The three label strings are both the
 * visible tab text and the value passed to onPrimaryClick and onSecondaryClick. One mapping
 * chooses the label: 0 gives primaryText, 1 gives secondaryText, and any other index gives
 * tertiaryText. That mapping is repeated three times, so the copies must stay in step.
 */
package ui.glass

import app.ui.ValueWrapper1
import app.ui.defaults.DefaultValueProvider
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 底部栏主体内容
 *
 * 横向排列：左侧为分段控制器，中间用 Spacer 撑开，右侧为 + 按钮。
 */
class GlassBottomBarContent(
    private val rootModifier: Modifier.Companion,
    private val index: Int,
    private val hapticFeedback: HapticFeedback,
    private val primaryText: String,
    private val secondaryText: String,
    private val tertiaryText: String,
    private val onPrimaryClick: (String) -> Unit,
    private val onSecondaryClick: (String) -> Unit,
    private val colors: d1.c_2,
    private val backgroundColor: Color,
    private val iconColor: Color,
    private val elevation: Dp,
    private val showBorder: Boolean,
    private val darkTheme: Boolean,
    private val onLongPress: () -> Unit,
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // The row has 16 dp side padding and a 12 dp bottom inset, and spacedBy(12.dp) also puts
        // 12 dp between the tab control, the Spacer and the add button.
        Row(
            modifier = rootModifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A lambda that returns the current index, keyed on index so a new instance is made
            // only when the selected tab changes.
            val onClick = remember(index) { { index } }
            // Tab tap handler: plays a long-press haptic, then reports the tapped tab's label,
            // e.g. tabIndex 1 sends secondaryText and 5 sends tertiaryText. The keys list every
            // captured value, so the lambda is rebuilt whenever one of them changes.
            val changedHint1 = remember(hapticFeedback, primaryText, secondaryText, tertiaryText, onPrimaryClick) {
                { tabIndex: Int ->
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onPrimaryClick(
                        when (tabIndex) {
                            0 -> primaryText
                            1 -> secondaryText
                            else -> tertiaryText
                        }
                    )
                }
            }

            // Uses the same index-to-label mapping as above, without haptics, and forwards the
            // label to onSecondaryClick.
            val changedHint2 = remember(primaryText, secondaryText, tertiaryText, onSecondaryClick) {
                { tabIndex: Int ->
                    onSecondaryClick(
                        when (tabIndex) {
                            0 -> primaryText
                            1 -> secondaryText
                            else -> tertiaryText
                        }
                    )
                }
            }

            // Arguments are positional, so their order must match GlassButtonContent's parameters.
            // The trailing lambda renders each tab's label from its index.
            GlassButtonContent(
                onClick,
                changedHint1,
                changedHint2,
                colors,
                null,
                backgroundColor,
                iconColor,
                elevation,
            ) { tabIndex: Int ->
                Text(
                    text = when (tabIndex) {
                        0 -> primaryText
                        1 -> secondaryText
                        else -> tertiaryText
                    },
                    color = if (darkTheme) Color.White else Color.Black,
                )
            }
            // Weight 1f takes all leftover width, which pins the add button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // This source is shared with clickable below, so presses on the Box drive the scale
            // animation.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed = interactionSource.collectIsPressedAsState()

            /** 按下时缩小，松开时还原 */
            val pressScale = animateFloatAsState(
                targetValue = if (isPressed.value) 0.85f else 1f,
                animationSpec = tween(durationMillis = 400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)),
                label = "addPressScale",
            )
            // Scaling in graphicsLayer changes only drawing, not layout, so neighbours stay put
            // while the button is pressed. At full press the drawn size is 52 × 0.85 = 44.2 dp.
            val pressScaleModifier = Modifier
                .size(52.dp)
                .graphicsLayer {
                    // Reading pressScale.value inside the layer block lets animation frames update
                    // the layer without recomposing.
                    scaleX = pressScale.value
                    scaleY = pressScale.value
                }
            val clickHint2 = remember { DefaultValueProvider(28) }
            val clickHint3 = remember(showBorder, elevation) {
                DefaultLabelFormatter(0, elevation, showBorder)
            }
            // 不显示描边时才传入高光
            val clickHint4 = if (!showBorder) {
                remember { DefaultValueProvider(29) }
            } else {
                null
            }
            val clickHint5 = remember(showBorder) { ValueWrapper1(showBorder, 1) }
            // Fills the whole draw area with iconColor, and is remembered on iconColor so the same
            // instance survives recomposition.
            val clickHint6: DrawScope.() -> Unit = remember(iconColor) { { drawRect(iconColor) } }
            // The result is the Box's base modifier, which is then extended with the border and
            // click handling.
            val backdrop = c1.e_2.a(
                pressScaleModifier,
                colors,
                clickHint2,
                clickHint3,
                clickHint4,
                clickHint5,
                null,
                null,
                clickHint6,
                3040,
            )
            // With showBorder set, the button gets a 0.5 dp hairline: 8% white in dark theme or 3%
            // black in light theme. Otherwise the plain Modifier adds nothing.
            val borderModifier = if (showBorder) {
                val strokeWidth = 0.5.dp
                val borderColor = if (darkTheme) {
                    Color.White.copy(alpha = 0.08f)
                } else {
                    Color.Black.copy(alpha = 0.03f)
                }
                Modifier.border(
                    width = strokeWidth,
                    color = borderColor,
                    shape = h1.a_2(),
                )
            } else {
                Modifier
            }
            // Runs on an ordinary click of the add button: the haptic comes first, then
            // onLongPress.
            val clickHint7 = remember(hapticFeedback, onLongPress) {
                {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongPress()
                }
            }
            // indication = null removes the default ripple, so the scale animation is the only
            // press feedback.
            Box(
                modifier = backdrop
                    .then(borderModifier)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = clickHint7,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A 22 dp icon centred in the 52 dp Box, tinted black or white by theme like the
                // tab text.
                Icon(
                    painter = painterResource(2131034118),
                    contentDescription = "添加",
                    modifier = Modifier.size(22.dp),
                    tint = if (darkTheme) Color.White else Color.Black,
                )
            }
        }
    }
}
