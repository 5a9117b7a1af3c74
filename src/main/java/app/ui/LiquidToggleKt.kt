/*
 * Draws a switch-style toggle: a capsule track whose color moves from a gray track color toward an
 * accent color with the toggle state's value, and a frosted thumb that slides by that same value,
 * drawn through the backdrop library. A remembered progress in [0, 1] is the local record of
 * position: drags add their horizontal offset divided by a 16dp travel, and the state's
 * onCheckedChange either snaps it to the nearer end after a drag or flips it after a tap, then
 * reports the boolean to the latest onSelect. The checked parameter flows the other way through an
 * effect that animates the state's two lerp progresses and overwrites the progress, but only when
 * no drag is running. The state's press progress drives the thumb's blur, lens, highlight, inner
 * shadow and white fill, and its scale drives the thumb's layer scale.
 */
package app.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.gesture.LiquidToggleNoBackdropState
import app.ui.shape.CapsuleShape as RoundedCornerShape50
import app.state.app
import app.ui.theme.AppColors
import com.kyant.backdrop.backdrops.rememberBackdrop
import com.kyant.backdrop.backdrops.rememberCombinedBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.InnerShadow
import com.kyant.backdrop.shadow.Shadow
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.util.lerp as lerpFloat
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.launch

/**
 * Accent used when the theme color matches the default case and the system is in light theme.
 */
val LightAccentColor = Color(0xFF4980F8)

/**
 * Accent used for the same default theme color when the system is in dark theme.
 */
val DarkAccentColor = Color(0xFF277AF7)

const val Zero = 0

@Composable
fun LiquidToggleNoBackdrop(
    checked: Boolean,
    onSelect: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val isDark = isSystemInDarkTheme()
    val isDarkTheme = isSystemInDarkTheme()
    val themeColor = ProntoApp.app.themeColor

    // The default theme color keeps the blue accent, any other theme uses green.
    val systemAccentColor = when (themeColor.value) {
        // Color equality is an exact match on the packed value, so a theme color that differs in
        // any channel falls through to the else branch.
        Color(0xFFF7F7F7) -> if (isDarkTheme) DarkAccentColor else LightAccentColor
        else -> if (isDarkTheme) Color(0xFF30D158) else Color(0xFF34C759)
    }

    // Track color at progress 0; it is also the only track color while disabled, and the track
    // blends toward the accent as progress nears 1.
    val trackOn =
        if (isDark) {
            Color(0xFF787880).copy(alpha = 0.36f)
        } else {
            Color(0xFF787878).copy(alpha = 0.2f)
        }

    // Drawn as a 3px stroke over the track fill in both themes.
    val borderColor =
        AppColors.getTextTertiary().copy(alpha = 0.2f)

    val density = LocalDensity.current
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    // Serves both as the thumb's travel in pixels and as the divisor that turns drag pixels into
    // progress, so the drag distance and the thumb distance stay equal.
    val pressPadding = with(density) { 16.dp.toPx() }
    val scope = rememberCoroutineScope()

    // Lets onCheckedChange tell a finished drag from a tap; it is set by the gesture callback and
    // cleared only in the drag branch below.
    val isDraggingState = remember { mutableStateOf(false) }

    // Remembered once; the effect on checked below sets the progress to exactly 0 or 1 on each outside change.
    val progressState =
        remember { mutableFloatStateOf(if (checked) 1f else 0f) }

    // This holder is rewritten on every recomposition, so the callbacks captured once by the
    // remembered state always reach the newest onSelect.
    val onCheckedChangeState = remember { mutableStateOf(onSelect) }
    onCheckedChangeState.value = onSelect

    // Keyed on scope and enabled, so toggling enabled builds a fresh state seeded from the current
    // progress and restarts the effect keyed on it below.
    val liquidToggleState =
        remember(scope, enabled) {
            LiquidToggleNoBackdropState(
                scope = scope,
                initialProgress = progressState.floatValue,
                valueRange = 0f..1f,
                elasticFactor = 1.5f,
                enabled = enabled,
                checkedStateProvider = { _, _ -> },
                onCheckedChange = {
                    if (isDraggingState.value) {
                        // 拖动结束:吸附到最近的一端
                        val target = if (progressState.floatValue >= 0.5f) 1f else 0f
                        // A drag ending at 0.6 snaps to 1 and reports true; one ending at exactly
                        // 0.5 also goes to 1.
                        progressState.floatValue = target
                        onCheckedChangeState.value(target == 1f)
                        isDraggingState.value = false
                    } else {
                        // 点击:切换到另一端
                        val target = if (progressState.floatValue >= 0.5f) 0f else 1f
                        // A tap at progress 1 moves to 0 and reports false; at 0.5 it also moves
                        // to 0.
                        progressState.floatValue = target
                        onCheckedChangeState.value(target == 1f)
                    }
                },
                gestureModifierProvider = { _, _, offset ->
                    // Once set to true, the dragging flag is only reset when the drag ends; it turns
                    // true on the first non-zero horizontal offset.
                    if (!isDraggingState.value) {
                        isDraggingState.value = offset.x != 0f
                    }
                    // Pixels become progress units, e.g. offset.x 8 with a 16 px travel gives 0.5.
                    val delta = offset.x / pressPadding
                    // Right-to-left drags subtract the same delta; the result stays in [0, 1].
                    progressState.floatValue =
                        (if (isLtr) progressState.floatValue + delta else progressState.floatValue - delta).coerceIn(0f, 1f)
                },
            )
        }

    // Runs once per state instance and asks it to animate to the stored progress unless it is
    // dragging or hasContentionWith returns true for that progress.
    LaunchedEffect(liquidToggleState) {
        if (!liquidToggleState.isDragging && !liquidToggleState.hasContentionWith(progressState.floatValue)) {
            liquidToggleState.animateToValue(progressState.floatValue)
        }
    }

    // Restarts on each change of checked, cancelling any unfinished animations from the previous
    // run; a change that arrives mid-drag is skipped.
    LaunchedEffect(checked) {
        val target = if (checked) 1f else 0f
        if (!liquidToggleState.isDragging) {
            launch {
                liquidToggleState.lerpToProgress.animateToValue(target)
            }
            launch {
                liquidToggleState.lerpFromProgress.animateToValue(target)
            }
            // The two launches return at once, so progress is set to the target without waiting
            // for either animation to finish.
            progressState.floatValue = target
        }
    }

    // Disabled toggles are drawn at half alpha overall, and the track below then stays at trackOn.
    val combinedModifier =
        modifier.then(if (!enabled) Modifier.alpha(0.5f) else Modifier)

    Box(
        modifier = combinedModifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape50())
                    .drawBehind {
                        val progress = liquidToggleState.value
                        val trackColor =
                            if (enabled) {
                                // At progress 0.5 the track is a mix halfway between trackOn and
                                // the accent.
                                lerp(trackOn, systemAccentColor, progress)
                            } else {
                                trackOn
                            }
                        drawRect(color = trackColor)
                        // The stroke is drawn after the fill so it lies on top, and the capsule
                        // clip trims it at the rounded ends and removes its outer half.
                        drawRect(
                            color = borderColor,
                            style = Stroke(width = 3f),
                        )
                    }.size(52.dp, 24.dp),
        )

        // The state's modifier comes last in the chain, after the offset layer and the Switch
        // role.
        val thumbModifier =
            Modifier
                .graphicsLayer {
                    val progress = liquidToggleState.value

                    // The thumb slides with progress. For example, 0.5 gives an 8dp offset and 1
                    // gives the full 16dp. In RTL layouts the offset is
                    // negated.
                    translationX =
                        if (isLtr) {
                            progress * pressPadding
                        } else {
                            -progress * pressPadding
                        }
                }.semantics {
                    this.role = Role.Switch
                }.then(liquidToggleState.modifier)

        // Two backdrop layers; the second one is drawn through the toggle state before both are combined.
        val baseBackdrop = rememberLayerBackdrop()
        val sourceBackdrop = rememberLayerBackdrop()
        // At press 0 the sampled layer is scaled by 2/3 horizontally and 0 vertically; at 0.5 by
        // about 0.708 and 0.375; at 1 by 0.75 on both axes.
        val drawnBackdrop =
            rememberBackdrop(
                backdrop = sourceBackdrop,
                onDraw = { drawBackdrop ->
                    // The sampled layer grows from nothing to three quarters as the thumb is pressed.
                    val pressed = liquidToggleState.pressProgress.value
                    scale(lerpFloat(2f / 3f, 0.75f, pressed), lerpFloat(0f, 0.75f, pressed)) { drawBackdrop() }
                },
            )
        // The thumb samples both layers through this combined backdrop.
        val thumbBackdrop = rememberCombinedBackdrop(baseBackdrop, drawnBackdrop)

        // At press 0 the thumb has an 8dp blur and a zero lens; at 0.5 a 4dp blur with lens values
        // 2.5dp and 5dp; at 1 no blur with 5dp and 10dp. The 20dp-tall thumb sits centered in the
        // 24dp track, 2dp from the top and bottom.
        Box(
            modifier =
                thumbModifier.drawBackdrop(
                    backdrop = thumbBackdrop,
                    shape = { RoundedCornerShape50() },
                    effects = {
                        // At rest the glass is blurred; pressed, the blur gives way to the lens.
                        val pressed = liquidToggleState.pressProgress.value
                        blur(8.dp.toPx() * (1f - pressed))
                        lens(5.dp.toPx() * pressed, 10.dp.toPx() * pressed)
                    },
                    highlight = { Highlight.Ambient.copy(alpha = liquidToggleState.pressProgress.value) },
                    shadow = { Shadow(radius = 4.dp, color = Color.Black.copy(alpha = 0.05f)) },
                    innerShadow = {
                        val pressed = liquidToggleState.pressProgress.value
                        InnerShadow(radius = 4.dp * pressed, alpha = pressed)
                    },
                    layerBlock = {
                        scaleX = liquidToggleState.scale.value
                        scaleY = liquidToggleState.scale.value
                    },
                    // The white thumb is opaque at rest and clears as it is pressed.
                    onDrawSurface = { drawRect(Color.White.copy(alpha = 1f - liquidToggleState.pressProgress.value)) },
                ).size(32.dp, 20.dp),
        )
    }
}
