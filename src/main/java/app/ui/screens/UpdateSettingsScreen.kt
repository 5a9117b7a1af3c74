/*
 * Builds the update settings page: a scrolling list of two settings sections drawn into a layer
 * backdrop, with a blurred top bar that reads the same backdrop. Each switch row shows a value
 * held by the ProntoApp instance and writes changes through a PreferenceSetter remembered for that
 * app, with its own kind number. The automatic-check value is passed as the enabled flag of the
 * reminder row and the home-dialog row. While that value is off, those two rows show a
 * tertiary-coloured title and a disabled toggle. All four rows share one private row layout.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LiquidToggleNoBackdrop
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import ui.glass.BlurTopBar
import app.ui.BackButton as GlassBackButton

// 更新设置: automatic checks (PreferenceSetter 11), the update reminder (12) and the home dialog
// (13), both usable only while checks are on, and beta updates (14).
@Composable
fun updateSettingsScreen(onNavigateBack: () -> Unit) {
    // The application context is cast to ProntoApp, so this screen throws if the application is
    // any other class.
    val app = LocalContext.current.applicationContext as ProntoApp
    val backgroundColor = AppColors.background
    val backdrop = rememberLayerBackdrop {
        drawRect(backgroundColor)
    }
    val scrollState = rememberLazyListState()
    // The bar counts as scrolled once the first visible item has any offset or is past index 0.
    // For example, index 0 with offset 5 is scrolled, and so is index 1 with offset 0; only index
    // 0 with offset 0 is not.
    val isScrolled = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // Read once here, so all three rows of the first section see the same value in one
        // composition.
        val autoCheckUpdate = app.autoCheckUpdate.value
        LazyColumn(
            state = scrollState,
            modifier = Modifier.fillMaxSize().layerBackdrop(backdrop),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item(content = DisplayThemeSettingsItemLambda.content)
            item {
                settingsSection(title = "") {
                    Column {
                        // remember keyed on app reuses the same setter across recompositions and
                        // builds a new one only when the app instance changes.
                        autoCheckUpdateRow(autoCheckUpdate, remember(app) { PreferenceSetter(app, 11) })
                        // A hairline divider inset 16 dp from the start, matching the rows'
                        // horizontal padding.
                        Box(Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
                        updateReminderRow(app.updateReminder.value, autoCheckUpdate, remember(app) { PreferenceSetter(app, 12) })
                        Box(Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
                        homeUpdateDialogRow(app.homeUpdateDialog.value, autoCheckUpdate, remember(app) { PreferenceSetter(app, 13) })
                    }
                }
            }
            item {
                settingsSection(title = "") {
                    betaUpdateRow(app.betaUpdate.value, remember(app) { PreferenceSetter(app, 14) })
                }
            }
        }

        BlurTopBar(
            title = "更新设置",
            backdrop = backdrop,
            isScrolled = isScrolled,
            navigationIcon = {
                GlassBackButton(onClick = onNavigateBack)
            },
        )
    }
}

@Composable
fun autoCheckUpdateRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    UpdateSwitchRow("自动检查更新", checked, true, onCheckedChange)
}

@Composable
fun updateReminderRow(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    UpdateSwitchRow("更新提醒", checked, enabled, onCheckedChange)
}

@Composable
fun homeUpdateDialogRow(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    UpdateSwitchRow("首页更新弹窗", checked, enabled, onCheckedChange)
}

@Composable
fun betaUpdateRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    UpdateSwitchRow("测试版更新", checked, true, onCheckedChange)
}

@Composable
private fun UpdateSwitchRow(title: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width left after the toggle and the 12 dp gap, so
        // long titles push against the toggle instead of moving it.
        BasicText(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = if (enabled) AppColors.textPrimary else AppColors.textTertiary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
        // The same enabled flag that picks the title colour goes to the toggle, and its selections
        // go straight to onCheckedChange.
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange, enabled = enabled)
    }
}
