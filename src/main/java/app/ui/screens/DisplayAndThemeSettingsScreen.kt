/*
 * Builds the display and theme settings screen: a scrolling list of three items with a top bar
 * over it, and the bar's scrolled look is switched once the list moves. The list draws into a
 * layer backdrop, and that same backdrop is handed to the bar, so the bar sits over what the list
 * has drawn. The option rows below take the current value and a callback and keep no state. The
 * caller must write the new value back for a row to change. ThemeColorSetter keeps a chosen colour
 * both in the app's live state and in the "prefs" preferences.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LiquidToggleNoBackdrop
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.theme.ThemePresets
import app.ui2.ThemeConfig
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import ui.glass.BlurTopBar
import app.ui.BackButton as GlassBackButton

// 显示与主题: dark mode (PreferenceSetter 2), theme colour ("theme_color"), global theme colour
// (3), reduced motion (4) and dividers (5).
@Composable
fun displayAndThemeSettingsScreen(onNavigateBack: () -> Unit) {
    // The application context must be a ProntoApp or this cast throws. It carries the darkMode and
    // themeColor states the sections read.
    val app = LocalContext.current.applicationContext as ProntoApp
    val backgroundColor = AppColors.background
    // The layer's draw block fills it with the same background colour as the outer Box.
    val backdrop = rememberLayerBackdrop {
        drawRect(backgroundColor)
    }
    val scrollState = rememberLazyListState()
    // True once the list has left its top. For example, index 0 at offset 0 gives false, index 0
    // at offset 5 gives true, and index 1 at offset 0 gives true.
    val isScrolled = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // layerBackdrop records the list's drawing into the backdrop that BlurTopBar receives. The
        // list is declared first so the bar is drawn on top of it.
        LazyColumn(
            state = scrollState,
            modifier = Modifier.fillMaxSize().layerBackdrop(backdrop),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Three items in this order, with 24 dp between each: the fixed settings item, then
            // DisplayAndThemeSettingsItem kinds 0 and 1 over app.
            item(content = DisplayThemeSettingsItemLambda.content)
            item(content = DisplayAndThemeSettingsItem(app, 0).content)
            item(content = DisplayAndThemeSettingsItem(app, 1).content)
        }

        // Declared after the list in the Box, so it overlays the list's top edge.
        BlurTopBar(
            title = "显示与主题",
            backdrop = backdrop,
            isScrolled = isScrolled,
            navigationIcon = {
                GlassBackButton(onClick = onNavigateBack)
            },
        )
    }
}

// The theme section: DisplayThemeSettingsLambda's three bodies (dark mode, theme colour, global
// theme colour) between dividers.
@Composable
fun ThemeSettingsContent(app: ProntoApp, globalThemeColorEnabled: MutableState<Boolean>) {
    // Each body is remembered against its inputs, so the same instance is reused until app or the
    // flag state changes. It is then invoked directly with the current composer.
    Column {
        // Kind 0 gets app.darkMode, kind 1 gets app.themeColor and kind 2 gets the passed
        // globalThemeColorEnabled state.
        remember(app) { DisplayThemeSettingsLambda(app, app.darkMode, 0) }.invoke(currentComposer, 0)
        // A 0.5 dp divider inset 16 dp from the start, matching the rows' horizontal padding.
        Box(Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
        remember(app) { DisplayThemeSettingsLambda(app, app.themeColor, 1) }.invoke(currentComposer, 0)
        Box(Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
        remember(app, globalThemeColorEnabled) { DisplayThemeSettingsLambda(app, globalThemeColorEnabled, 2) }.invoke(currentComposer, 0)
    }
}

/**
 * One DisplayAndThemeSettingsContent is remembered per app and pair of flag states and invoked at
 * once. A new one is built only when one of those keys changes.
 */
@Composable
fun VisualEffectsSettingsContent(
    app: ProntoApp,
    reducedMotionEnabled: MutableState<Boolean>,
    showDivider: MutableState<Boolean>,
) {
    remember(app, reducedMotionEnabled, showDivider) {
        DisplayAndThemeSettingsContent(app, reducedMotionEnabled, showDivider)
    }()
}

// Stores the chosen theme colour where ProntoApp reads it at start ("theme_color", an ARGB int):
// DisplayThemeSettingsLambda's colour setter (its ColorCallbackLambda(app, 14), defined nowhere).
class ThemeColorSetter(private val app: ProntoApp) : (Color) -> Unit {
    /**
     * The live state is written first, so screens reading themeColor recolour at once. The colour
     * is then saved as an ARGB int with apply(), which writes in the background. For example,
     * opaque white is stored as -1.
     */
    override fun invoke(color: Color) {
        app.themeColor.value = color
        app.getSharedPreferences("prefs", 0).edit().putInt("theme_color", color.toArgb()).apply()
    }
}

/**
 * Three equal-width chips for SYSTEM, LIGHT and DARK. The chip equal to selected gets a tinted
 * background and blue text. A tap calls onSelect with its mode even when that mode is already
 * selected.
 */
@Composable
fun darkModeOptions(selected: ThemeConfig, onSelect: (ThemeConfig) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        BasicText(text = "显示模式", style = titleStyle())
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for ((mode, label) in listOf(ThemeConfig.SYSTEM to "跟随系统", ThemeConfig.LIGHT to "浅色", ThemeConfig.DARK to "深色")) {
                val isSelected = mode == selected
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (isSelected) AppColors.blue.copy(alpha = 0.15f) else AppColors.textTertiary.copy(alpha = 0.1f))
                        .clickable { onSelect(mode) }
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    BasicText(
                        text = label,
                        style = TextStyle(
                            color = if (isSelected) AppColors.blue else AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * One 28 dp swatch per preset, spread across the row.
 */
@Composable
@JvmName("themeColorOptions")
fun themeColorOptions(selected: Color, onSelect: (Color) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        BasicText(text = "主题颜色", style = titleStyle())
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            for (preset in ThemePresets.presets) {
                // A preset counts as selected when selected equals either of its backgrounds. So a
                // stored dark background still marks its preset, yet a tap below always reports
                // lightBackground.
                val isSelected = preset.lightBackground == selected || preset.darkBackground == selected
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(preset.lightBackground)
                            .border(if (isSelected) 2.dp else 0.5.dp, if (isSelected) AppColors.blue else AppColors.divider, CircleShape)
                            .clickable { onSelect(preset.lightBackground) },
                    )
                    BasicText(
                        text = preset.name,
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(color = AppColors.textSecondary, fontSize = 10.sp, fontFamily = DefaultFonts.sansSerif),
                    )
                }
            }
        }
    }
}

/**
 * These three switches differ only in the title passed to DisplaySwitchRow.
 */
@Composable
fun globalThemeColorSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    DisplaySwitchRow("全局主题色", checked, onCheckedChange)
}

@Composable
fun reducedMotionSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    DisplaySwitchRow("减弱动态效果", checked, onCheckedChange)
}

@Composable
fun showDividerSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    DisplaySwitchRow("显示分割线", checked, onCheckedChange)
}

/**
 * The title column takes the width left beside the toggle. The toggle hands each new value to
 * onCheckedChange, and checked must come back from the caller.
 */
@Composable
private fun DisplaySwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            BasicText(text = title, style = titleStyle())
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange)
    }
}

/**
 * The shared row-title style: 16 sp, medium weight, sans-serif, in the primary text colour.
 */
@Composable
private fun titleStyle() = TextStyle(
    color = AppColors.textPrimary,
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = DefaultFonts.sansSerif,
)
