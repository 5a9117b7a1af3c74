/*
 * Draws the glass bottom navigation bar and a gradient that fades in behind it. GlassBottomBar
 * reads the tab order and the reduced-motion flag from the application and turns the selected
 * ScreenMode into a slot index. It then gives GlassTabBar a tap handler and per-slot content. Each
 * slot is drawn by LiquidTabContent, which colours its icon and label by how near
 * LocalTabAnimationOffset is to the slot's index, using lerpColor. The mask and the bar both fade
 * in and out over 150 ms as visible changes.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.Backdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import androidx.compose.runtime.compositionLocalOf

private val TabWidth = 76.dp
private val TabHeight = 44.dp
/**
 * Height of the gradient above the navigation bar inset; the inset is added to it when the mask is
 * drawn.
 */
private val GradientHeight = 80.dp

@Composable
fun BottomBarGradientMask(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    val isDarkTheme = AppTheme.isDarkTheme
    val backgroundColor = AppTheme.rememberThemeBackgroundColor()

    val density = LocalDensity.current
    // Bottom inset in pixels. Adding it makes the gradient reach the screen edge: at density 2.75
    // the 80 dp is 220 px, so a 66 px inset gives 286 px.
    val navBarHeight = with(WindowInsets.navigationBars) { getBottom(density) }
    val totalHeightPx = with(density) { GradientHeight.toPx() } + navBarHeight

    // Transparent at the top, fading to 70% black in dark theme or 85% of the theme background in
    // light theme.
    val colors = if (isDarkTheme) {
        listOf(
            Color.Black.copy(alpha = 0f),
            Color.Black.copy(alpha = 0.7f)
        )
    } else {
        listOf(
            backgroundColor.copy(alpha = 0f),
            backgroundColor.copy(alpha = 0.85f)
        )
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 150)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 150)
        )
    ) {
        // The pixel total is turned back into dp for the Canvas height, so the rect and the
        // gradient span exactly the composable.
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .height(with(density) { totalHeightPx.toDp() })
        ) {
            drawRect(
                brush = Brush.verticalGradient(
                    colors = colors,
                    startY = 0f,
                    endY = totalHeightPx
                ),
                topLeft = Offset(0f, 0f),
                size = Size(size.width, totalHeightPx)
            )
        }
    }
}

@Composable
fun GlassBottomBar(
    backdrop: Backdrop,
    selectedTab: ScreenMode,
    onTabSelected: (ScreenMode) -> Unit,
    onTabClick: ((ScreenMode) -> Unit)?,
    onAddClick: () -> Unit,
    visible: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Requires the application to be a ProntoApp; the cast throws otherwise.
    val context = LocalContext.current.applicationContext as ProntoApp
    val isDarkTheme = AppTheme.isDarkTheme
    val hapticFeedback = LocalHapticFeedback.current
    val accentColor = Color(if (isDarkTheme) 0xFF0091FF else 0xFF0088FF)
    val indicatorColor = if (isDarkTheme) Color(0xFF121212).copy(alpha = 0.4f) else Color(0xFFFAFAFA).copy(alpha = 0.4f)
    // The selection indicator's radius is 1.5 dp in dark theme and 3 dp in light theme.
    val selectionRadius = if (isDarkTheme) 1.5f.dp else 3.dp
    // Reduced-motion preference held by the application
    val reducedMotion = (LocalContext.current.applicationContext as ProntoApp).reducedMotionEnabled.value
    // A missing slot falls back to its default name, so a stored order shorter than three entries
    // still yields three tabs.
    val tabOrder = context.tabOrder.value
    val firstTab = tabOrder.firstOrNull() ?: "HOME"
    val secondTab = tabOrder.getOrNull(1) ?: "GROUP"
    val thirdTab = tabOrder.getOrNull(2) ?: "TIMELINE"
    // Only the first two slots are checked; any other case gives index 2. For example, order
    // TIMELINE, HOME, GROUP with HOME selected gives 1.
    val selectedIndex = when (selectedTab) {
        ScreenMode.HOME -> if (firstTab == "HOME") 0 else if (secondTab == "HOME") 1 else 2
        ScreenMode.TIMELINE -> if (firstTab == "TIMELINE") 0 else if (secondTab == "TIMELINE") 1 else 2
        ScreenMode.GROUP -> if (firstTab == "GROUP") 0 else if (secondTab == "GROUP") 1 else 2
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 150)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 150)
        )
    ) {
        val tabs = listOf(firstTab, secondTab, thirdTab)
        // Any name other than GROUP or TIMELINE maps to HOME.
        val modeOf = { name: String ->
            when (name) {
                "GROUP" -> ScreenMode.GROUP
                "TIMELINE" -> ScreenMode.TIMELINE
                else -> ScreenMode.HOME
            }
        }
        // The index GlassTabBar reports is mapped back through tabs to a mode, so slot positions
        // follow the stored order rather than the enum order.
        GlassTabBar(
            selectedIndex = selectedIndex,
            onTabSelected = { index ->
                val mode = modeOf(tabs[index])
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)

                if (mode == selectedTab && onTabClick != null) {
                    onTabClick(mode)
                } else {
                    onTabSelected(mode)
                }
            },
            onAddClick = onAddClick,
            backdrop = backdrop,
            isBlurEnabled = !reducedMotion,
            isDarkTheme = isDarkTheme,
            accentColor = accentColor,
            activeIndicatorColor = indicatorColor,
            activeIndicatorRadius = selectionRadius,
            modifier = Modifier.fillMaxWidth(),
            tabContent = { index ->
                val mode = modeOf(tabs[index])
                LiquidTabContent(
                    icon = {
                        val iconModifier = Modifier
                            .width(16.dp)
                            .height(20.dp)
                        when (mode) {
                            // Icon takes its tint from LocalContentColor, which LiquidTabContent
                            // sets to the blended colour.
                            ScreenMode.HOME -> Icon(painter = painterResource(R.drawable.ic_home), contentDescription = "Home", modifier = iconModifier)
                            ScreenMode.GROUP -> Icon(painter = painterResource(R.drawable.ic_folder), contentDescription = "Group", modifier = iconModifier)
                            ScreenMode.TIMELINE -> Icon(painter = painterResource(R.drawable.ic_globe), contentDescription = "Timeline", modifier = iconModifier)
                        }
                    },
                    label = when (mode) {
                        ScreenMode.HOME -> "Home"
                        ScreenMode.GROUP -> "Groups"
                        ScreenMode.TIMELINE -> "Timeline"
                    },
                    tabIndex = index,
                    selected = selectedTab == mode,
                )
            }
        )
    }
}

@Composable
fun RowScope.LiquidTabContent(
    icon: @Composable () -> Unit,
    label: String,
    tabIndex: Int,
    selected: Boolean
) {
    // Distance from the indicator to this slot decides the blend. With offset 1.25, slot 1 gets t
    // = 0.75 and slot 2 gets t = 0.25, both blending toward the accent. Slot 0 is 1.25 away, so it
    // keeps its plain colour.
    val animOffset = LocalTabAnimationOffset.current
    val currentOffset = animOffset - tabIndex.toFloat()
    val isLiquidActive = kotlin.math.abs(currentOffset) < 1f
    val distance = kotlin.math.abs(currentOffset)
    val t = 1f - distance.coerceIn(0f, 1f)

    val selectedColor = Color.White
    // A selected tab is white. An unselected tab is white in dark theme and black in light theme.
    val unselectedColor = if (AppTheme.isDarkTheme) Color.White else Color.Black
    val accentColor = AppColors.blue

    val targetColor = if (selected) selectedColor else unselectedColor
    // endColor colours the label and startColor the icon; the two are computed the same way and
    // come out equal.
    val endColor = if (isLiquidActive) {
        lerpColor(targetColor, accentColor, t)
    } else {
        targetColor
    }

    val startColor = if (isLiquidActive) {
        lerpColor(targetColor, accentColor, t)
    } else {
        targetColor
    }

    // A fixed 76 by 44 dp box per slot keeps the slots evenly sized whatever the label length.
    Box(
        modifier = Modifier
            .width(TabWidth)
            .height(TabHeight),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Providing the colour here tints only the icon; the label is given its colour
            // directly through its TextStyle.
            CompositionLocalProvider(
                LocalContentColor provides startColor
            ) {
                icon()
            }
            // Label text is 10 sp medium weight in the app's sans-serif family.
            BasicText(
                text = label,
                style = TextStyle(
                    color = endColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                )
            )
        }
    }
}

// Straight per-channel interpolation of red, green, blue and alpha
fun lerpColor(a: Color, b: Color, t: Float): Color = Color(
    red = (b.red - a.red) * t + a.red,
    green = (b.green - a.green) * t + a.green,
    blue = (b.blue - a.blue) * t + a.blue,
    alpha = (b.alpha - a.alpha) * t + a.alpha,
)

/**
 * The sliding indicator's position in tabs (0f to 2f), provided by LiquidBottomTabsContent as
 * GlassTabBar.LocalTabValue; LiquidTabContent blends each tab within one position of it toward
 * the accent colour.
 */
val LocalTabAnimationOffset = compositionLocalOf { 0f }

/**
 * LiquidTabContent in the five-argument form its compiled callers use (the row, then an icon
 * singleton of GlassBarLambdas): draws the same tab, the icon lambda run in place.
 */
@Composable
fun LiquidTabContent(
    row: RowScope,
    icon: androidx.compose.runtime.internal.ComposableLambda,
    label: String,
    tabIndex: Int,
    selected: Boolean
) {
    // with(row) supplies the RowScope receiver so the extension LiquidTabContent above is called;
    // the icon lambda is invoked with the current composer, so it composes inside that call.
    with(row) {
        LiquidTabContent(
            icon = { icon.invoke(androidx.compose.runtime.currentComposer, 0) },
            label = label,
            tabIndex = tabIndex,
            selected = selected
        )
    }
}
