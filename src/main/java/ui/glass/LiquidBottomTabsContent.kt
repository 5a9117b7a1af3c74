/*
 * Draws a three-tab glass bottom bar and keeps its selection in step with the caller. The current
 * index arrives through selectedIndex() and is copied into selectedIndexState, which drag releases
 * and taps also write; an effect reports each local change through onTabSelected. LiquidTabsState
 * holds the fractional position that moves the indicator and feeds the tab content, and
 * offsetAnimation carries drag progress that briefly scales the whole bar. The stacked layers are
 * the glass bar with the tabs, a second tab copy drawn with BackdropContent, the sliding indicator
 * and a row of invisible tap targets.
 */
package ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.highlight.Highlight as BackdropHighlight
import com.kyant.backdrop.shadow.InnerShadow as BackdropInnerShadow
import com.kyant.backdrop.shadow.Shadow as BackdropShadow
import com.kyant.backdrop.Backdrop as BackdropSource
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.backdrops.LayerBackdrop as LayerBackdropSource
import com.kyant.backdrop.backdrops.rememberCombinedBackdrop
import kotlinx.coroutines.launch
import app.ui.shape.CapsuleShape as PillShape
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import kotlin.math.roundToInt

/**
 * Body of the liquid bottom tab bar inside its `BoxWithConstraints`: the glass bar with the tabs, a second copy of
 * the tabs, the sliding selection indicator and the touch targets of the three tabs.
 */
class LiquidBottomTabsContent(
    private val selectedIndex: () -> Int,
    private val onTabSelected: (Int) -> Unit,
    private val backdrop: BackdropSource,
    private val isFloating: Boolean,
    private val elevation: Float,
    private val indicatorColor: Color,
    private val tabWidth: Dp,
    private val isDark: Boolean,
    private val tabStyle: LayerBackdropSource,
    private val contentColor: Color,
    private val onTabReselected: ((Int) -> Unit)?,
    private val content: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        // Pixel width of one tab, used to turn drag distance into index units and index units into
        // indicator offsets; it comes from GlassTabBar.TabWidth, not from the tabWidth parameter,
        // which sizes the whole bar.
        val tabWidthPx = with(density) { GlassTabBar.TabWidth.toPx() }
        val tabPaddingPx = with(density) { GlassTabBar.BarPadding.toPx() }

        // Holds the latest drag progress in tabs; it is snapped while dragging and animated back
        // to 0 on release, so the press scale returns to 1.
        val offsetAnimation = remember { Animatable(0f) }
        // Scale of the bar while it is pressed, relative to the available width.
        val pressScale by remember(density) {
            derivedStateOf {
                val maxWidthPx = with(density) { boxScope.maxWidth.toPx() }.coerceAtLeast(1f)
                // Grows with drag progress: with 8px bar padding, a 400px width and progress 1,
                // the scale is 1 + 1 * 8 / 400 = 1.02. Negative progress shrinks the bar, and the
                // coerceAtLeast guard keeps a zero width from dividing by zero.
                1f + offsetAnimation.value * with(density) { GlassTabBar.BarPadding.toPx() } / maxWidthPx
            }
        }
        val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
        val coroutineScope = rememberCoroutineScope()
        // Local selection, seeded once from the caller; taps and drag releases write it before the
        // caller has seen the change.
        val selectedIndexState = remember { mutableIntStateOf(selectedIndex()) }
        val currentIndex = selectedIndex()

        // Created once per coroutine scope; the value range 0f..2f matches the three tap targets
        // built below.
        val navigationState = remember(coroutineScope) {
            LiquidTabsState(
                coroutineScope,
                currentIndex.toFloat(),
                0f..2f,
                1.3928572f,
                true,
                {},
                {
                    // On a release or a lost pointer: the tab the drag has moved the indicator to.
                    val releasedValue = offset.targetValue
                    // Rounding picks the nearest tab: a target of 1.6 selects tab 2 and 1.4
                    // selects tab 1, and the indicator settles on that whole number.
                    selectedIndexState.intValue = releasedValue.roundToInt()
                    settle(releasedValue.roundToInt().toFloat())
                    coroutineScope.launch { offsetAnimation.animateTo(0f) }
                },
                { _, delta ->
                    val dragAmount = delta.x
                    // One tab width of finger travel moves one tab: with 100px tabs, 50px to the
                    // right gives 0.5 in left-to-right layouts and -0.5 in right-to-left ones.
                    val progress = (if (isLtr) dragAmount else -dragAmount) / tabWidthPx
                    // The indicator follows the finger, one tab per tab width.
                    drag(offset.targetValue + progress)
                    coroutineScope.launch { offsetAnimation.snapTo(progress) }
                },
                onTabReselected?.let { onReselected -> { onReselected(selectedIndexState.intValue) } },
            )
        }

        // Runs when the caller's index changes. Setting the local state to the same value first
        // keeps the effect below from reporting that change back to the caller.
        LaunchedEffect(currentIndex) {
            selectedIndexState.intValue = currentIndex
            navigationState.animateToValue(currentIndex.toFloat())
        }

        LaunchedEffect(selectedIndexState.intValue) {
            val newIndex = selectedIndexState.intValue
            // Reports only selections made here; a value equal to the caller's index is not sent
            // again.
            if (newIndex != currentIndex) onTabSelected(newIndex)
        }

        val pressEffect = remember(coroutineScope) {
            PressEffectState(coroutineScope) {
                // Indicator position in pixels, used by the press effect: padding plus value times
                // tab width, scaled by the press scale. It is negated in right-to-left layouts.
                val indicatorX = tabPaddingPx + navigationState.value * tabWidthPx * pressScale
                if (isLtr) indicatorX else -indicatorX
            }
        }

        // Read during composition, so changes to the value recompose this body; the state-provider
        // lambdas below read it later instead.
        val tabValue = navigationState.value

        val selectionModifier = Modifier
            .graphicsLayer {
                scaleX = pressScale
                scaleY = pressScale
            }
            .drawBackdrop(
                backdrop,
                { PillShape() },
                {
                    // A docked bar gets vibrancy and a highlight, while a floating bar gets a drop
                    // shadow and a thin border; both are blurred by the elevation.
                    if (!isFloating) vibrancy()
                    blur(elevation)
                },
                if (isFloating) null else { { BackdropHighlight() } },
                { if (isFloating) BackdropShadow() else null },
                null,
                {
                    // Applies the stretch from LiquidTabsState inside the backdrop layer, on top
                    // of the press scale set on the outer graphics layer.
                    scaleX = navigationState.scaleX.value
                    scaleY = navigationState.scaleY.value
                },
                onDrawSurface = { drawRect(indicatorColor) },
            )
            .then(if (!isFloating) pressEffect.containerModifier else Modifier)
            .height(GlassTabBar.BarHeight)
            .width(tabWidth)
            .then(
                if (isFloating) {
                    // The border is lighter on dark themes and darker on light ones, with very low
                    // alpha in both.
                    Modifier.border(
                        0.5.dp,
                        if (isDark) Color.White.copy(alpha = 0.08f) else Color.Black.copy(alpha = 0.03f),
                        PillShape(),
                    )
                } else {
                    Modifier
                },
            )
            .padding(GlassTabBar.BarPadding)

        Box(modifier = selectionModifier) {
            CompositionLocalProvider(
                GlassTabBar.LocalTabStateProvider provides { navigationState.value },
                GlassTabBar.LocalTabValue provides tabValue,
            ) {
                // This copy of the tabs receives the indicator's position value through the state
                // provider.
                Row { content() }
            }
        }

        // Second copy of the tabs.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    scaleX = pressScale
                    scaleY = pressScale
                }
                .padding(GlassTabBar.BarPadding),
        ) {
            CompositionLocalProvider(
                GlassTabBar.LocalTabStateProvider provides { navigationState.pressProgress },
                GlassTabBar.LocalTabValue provides tabValue,
            ) {
                // This copy receives press progress instead of position, so its content can react
                // to touches rather than to the selected tab.
                BackdropContent(
                    tabStyle = tabStyle,
                    backdrop = backdrop,
                    navigationState = navigationState,
                    isFloating = isFloating,
                    height = elevation,
                    innerShadowColor = indicatorColor,
                    pressEffect = pressEffect,
                    contentColor = contentColor,
                    content = content,
                )
            }
        }

        // Sliding selection indicator.
        val selectionEffectModifier = Modifier
            .padding(start = GlassTabBar.BarPadding)
            .graphicsLayer {
                // Reading the state inside graphicsLayer redraws the layer without recomposing: a
                // value of 1.5 with 100px tabs gives 150px, or -150px in right-to-left layouts.
                val offsetX = navigationState.value * tabWidthPx
                translationX = if (isLtr) offsetX else -offsetX
                scaleX = pressScale
                scaleY = pressScale
            }
            .then(if (!isFloating) pressEffect.indicatorModifier else Modifier)
            .then(navigationState.dragModifier)

        // Combines the page backdrop with the tab layer, so the indicator refracts both.
        val drawBackdrop = rememberCombinedBackdrop(backdrop, tabStyle)

        val selectionEffectFullModifier = selectionEffectModifier
            .drawBackdrop(
                drawBackdrop,
                { PillShape() },
                {
                    if (!isFloating) vibrancy()
                    // Refraction, highlight, shadows and the surface tint all scale with press
                    // progress, so the indicator's glass appears mainly while it is pressed.
                    refraction(navigationState.pressProgress)
                },
                if (isFloating) null else { { BackdropHighlight(alpha = navigationState.pressProgress) } },
                { BackdropShadow(alpha = navigationState.pressProgress) },
                if (isFloating) null else { { BackdropInnerShadow(alpha = navigationState.pressProgress) } },
                {
                    scaleX = navigationState.scaleX.value
                    scaleY = navigationState.scaleY.value
                },
                onDrawSurface = { drawRect(contentColor, alpha = navigationState.pressProgress.coerceIn(0f, 1f)) },
            )
            .height(GlassTabBar.TabHeight)
            .width(GlassTabBar.TabWidth)

        Box(modifier = selectionEffectFullModifier)

        val selectionRowModifier = Modifier
            .height(GlassTabBar.BarHeight)
            .width(tabWidth)
            .padding(GlassTabBar.BarPadding)

        // Touch targets; the selected tab takes no taps.
        Row(modifier = selectionRowModifier) {
            // Three fixed targets, one per tab, matching the 0..2 value range.
            for (i in 0 until 3) {
                val childModifierInner = Modifier
                    .width(GlassTabBar.TabWidth)
                    .height(GlassTabBar.TabHeight)
                    .then(
                        if (i != selectedIndexState.intValue) {
                            // Keying pointerInput on the index restarts the gesture detector only
                            // when a different tab uses this slot.
                            Modifier.pointerInput(i) {
                                detectTapGestures {
                                    // Setting the local state makes the effect above call
                                    // onTabSelected; the animation then moves the indicator to the
                                    // tapped tab.
                                    selectedIndexState.intValue = i
                                    coroutineScope.launch { navigationState.animateToValue(i.toFloat()) }
                                }
                            }
                        } else {
                            Modifier
                        },
                    )
                Box(modifier = childModifierInner)
            }
        }
    }

    companion object {
        /** The value of a state holding a number, as a Float (the glass layers' translation). */
        @JvmStatic
        fun stateToFloat(state: androidx.compose.runtime.State<*>): Float = (state.value as Number).toFloat()
    }
}
