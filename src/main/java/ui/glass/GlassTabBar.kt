package ui.glass

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.mt.pronto.ProntoApp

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
    backdrop: c1.a_2,
    modifier: Modifier = Modifier,
    tabsBackdropColor: Color,
    accentColor: Color,
    indicatorSize: Float,
    content: ComposableLambda,
) {
    val tabsBackdrop = d1.e_2.c(0, 3, currentComposer, null)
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
        // The colors are passed as their packed ULong bits reinterpreted as Long, not as Color
        // objects.
        LiquidBottomTabsContent(
            selectedTabIndex,
            onTabSelected,
            backdrop,
            reduceEffects,
            indicatorSize,
            accentColor.value.toLong(),
            tabsWidth,
            isDark,
            tabsBackdrop,
            tabsBackdropColor.value.toLong(),
            ignored,
            content,
        )
    }
}
