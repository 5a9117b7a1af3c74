package ui.glass

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import com.mt.pronto.R

/**
 * The default factory runs lazily on the first read, so it sees TabSize even though TabSize is
 * declared below. Because the local is static, providing a new value recomposes the whole subtree.
 */
val LocalTabStyle = staticCompositionLocalOf { TabSize }

/**
 * Defaults to IndicatorHeight, which is 44 dp.
 */
val LocalTabShape = staticCompositionLocalOf { IndicatorHeight }

val TabSize = 76.dp

val IndicatorHeight = 44.dp

val IndicatorPadding = 4.dp

val TabItemHeight = 52.dp

@Composable
fun LiquidBottomTabs(
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    ignored: ((Int) -> Unit)?,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    tabsBackdropColor: Color,
    accentColor: Color,
    indicatorSize: Float,
    content: @Composable RowScope.() -> Unit,
) {
    val tabsBackdrop = rememberLayerBackdrop()
    // three tabs side by side, padded on both ends
    val tabWidth = TabSize + TabSize + TabSize
    // 3 × 76 dp plus 4 dp on each side gives 236 dp.
    val tabsWidth = tabWidth + IndicatorPadding * 2
    val context = LocalContext.current
    // This cast throws if the application context is not a ProntoApp.
    val reduceEffects = context.applicationContext.let { it as ProntoApp }.reducedMotionEnabled.value
    val isDark = AppTheme.isDark()
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        LiquidBottomTabsContent(
            selectedTabIndex,
            onTabSelected,
            backdrop,
            reduceEffects,
            indicatorSize,
            accentColor,
            tabsWidth,
            isDark,
            tabsBackdrop,
            tabsBackdropColor,
            ignored,
            content,
        )(this)
    }
}

/**
 * The sizes and locals of the liquid tab bar, and the floating bottom bar GlassBottomBar draws:
 * LiquidBottomTabs (three tabs, each TabWidth wide and TabHeight high, BarPadding inside the
 * bar's edge) and the round glass "+" button at the end.
 */
object GlassTabBar {
    val TabWidth = TabSize
    val TabHeight = IndicatorHeight
    val BarHeight = TabItemHeight
    val BarPadding = IndicatorPadding

    /** The position LiquidBottomTabsContent hands each copy of the tabs: the slide, or the press progress. */
    val LocalTabStateProvider = staticCompositionLocalOf<() -> Float> { { 0f } }

    /** The indicator's position in tabs (0f to 2f), read by LiquidTabContent. */
    val LocalTabValue get() = LocalTabAnimationOffset

    /**
     * [onTabSelected] gets the index of a newly selected tab and of a tap on the selected one
     * (the caller tells them apart); the "+" button calls [onAddClick].
     */
    @Composable
    operator fun invoke(
        selectedIndex: Int,
        onTabSelected: (Int) -> Unit,
        onAddClick: () -> Unit,
        backdrop: Backdrop,
        isBlurEnabled: Boolean,
        isDarkTheme: Boolean,
        accentColor: Color,
        activeIndicatorColor: Color,
        activeIndicatorRadius: Dp,
        modifier: Modifier = Modifier,
        tabContent: @Composable RowScope.(Int) -> Unit,
    ) {
        val blurRadius = with(LocalDensity.current) { activeIndicatorRadius.toPx() }
        val borderColor = if (isDarkTheme) Color.White.copy(alpha = 0.08f) else Color.Black.copy(alpha = 0.03f)

        Row(
            modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // LiquidBottomTabsContent keeps the reselect callback of its first composition, so it
            // gets one that calls the latest onTabSelected.
            val latestOnTabSelected by rememberUpdatedState(onTabSelected)
            // LiquidBottomTabs takes the tint of the tabs under the indicator before the bar's
            // own colour.
            LiquidBottomTabs(
                { selectedIndex },
                onTabSelected,
                { latestOnTabSelected(it) },
                backdrop,
                Modifier,
                accentColor,
                activeIndicatorColor,
                blurRadius,
            ) {
                for (index in 0 until 3) tabContent(index)
            }
            Spacer(modifier = Modifier.weight(1f))
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            val pressScale by animateFloatAsState(
                targetValue = if (isPressed) 0.85f else 1f,
                animationSpec = tween(durationMillis = 400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)),
                label = "addPressScale",
            )
            Box(
                modifier = Modifier
                    .size(BarHeight)
                    .graphicsLayer {
                        scaleX = pressScale
                        scaleY = pressScale
                    }
                    .drawBackdrop(
                        backdrop = backdrop,
                        shape = { CircleShape },
                        effects = {
                            if (isBlurEnabled) {
                                vibrancy()
                                blur(blurRadius)
                            }
                        },
                        onDrawSurface = { drawRect(activeIndicatorColor) },
                    )
                    .border(0.5.dp, borderColor, CircleShape)
                    .clickable(interactionSource = interactionSource, indication = null, role = Role.Button, onClick = onAddClick),
                contentAlignment = Alignment.Center,
            ) {
                // The icon's art is a one-colour placeholder, so the button also says what it does.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = "添加",
                        modifier = Modifier.size(22.dp),
                        tint = if (isDarkTheme) Color.White else Color.Black,
                    )
                    BasicText("添加", style = TextStyle(color = if (isDarkTheme) Color.White else Color.Black, fontSize = 10.sp))
                }
            }
        }
    }
}
