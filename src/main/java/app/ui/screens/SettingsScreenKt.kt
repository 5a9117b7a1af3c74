/*
 * Builds the settings screen as a scrolling list of rounded, grouped rows under a blurred top bar.
 * settingsScreen lays out four untitled sections through settingsSection, and each section is
 * filled by small wrappers that pass fixed Chinese title and subtitle text to settingsRow. Every
 * row's click runs a navigation lambda handed into settingsScreen, except the notification row,
 * which builds its own action from the current context. The list and BlurTopBar share one layer
 * backdrop, and the bar's divider appears once the list has scrolled.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import ui.glass.BlurTopBar
import com.mt.pronto.ProntoApp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

@Composable
fun aiGuideRow(onClick: () -> Unit) {
    // The empty subtitle makes settingsRow use its single-line layout, with the title pushed to
    // the start by SpaceBetween.
    settingsRow(
        title = "AI 功能说明",
        subtitle = "",
        onClick = onClick,
    )
}

@Composable
fun aiSettingsRow(onClick: () -> Unit) {
    settingsRow(
        title = "AI 功能设置",
        subtitle = "配置 API 地址、密钥和模型",
        onClick = onClick,
    )
}

@Composable
fun aboutRow(onClick: () -> Unit) {
    // The cast throws ClassCastException unless the application object is a ProntoApp. The update
    // flags below are read from it during composition.
    val context = LocalContext.current.applicationContext as ProntoApp
    // With no subtitle, SpaceBetween puts the title at the start and the trailing update indicator
    // at the far end of the row.
    settingsRow(
        title = "关于",
        subtitle = "",
        onClick = onClick,
        trailing = {
            AboutRowContent(
                showIndicator = context.hasAvailableUpdate,
                isActive = context.updateReminder,
            )
        },
    )
}

@Composable
fun advancedSettingsRow(onClick: () -> Unit) {
    settingsRow(
        title = "高级设置",
        subtitle = "电池优化、隐藏后台、预测性返回手势",
        onClick = onClick,
    )
}

@Composable
fun backupMigrationRow(onClick: () -> Unit) {
    settingsRow(
        title = "备份与迁移",
        subtitle = "导出、导入和设备间数据迁移",
        onClick = onClick,
    )
}

@Composable
fun displayAndThemeRow(onClick: () -> Unit) {
    settingsRow(
        title = "显示与主题",
        subtitle = "显示模式、主题颜色、视觉效果",
        onClick = onClick,
    )
}

@Composable
fun notificationPermissionRow() {
    val context = LocalContext.current
    // Keying remember on context keeps one lambda across recompositions until the context changes.
    // ActionLambda is built and invoked only when the row is clicked, never during composition.
    val onClick: () -> Unit = remember(context) { { ActionLambda(context, 1)() } }

    settingsRow(
        title = "通知权限",
        subtitle = "管理应用通知设置",
        onClick = onClick,
    )
}

@Composable
fun quickFeaturesRow(onClick: () -> Unit) {
    settingsRow(
        title = "快捷功能",
        subtitle = "实时动态、分享、截屏",
        onClick = onClick,
    )
}

/**
 * Draws one full-width clickable row: a title, an optional secondary subtitle beneath it, and
 * optional trailing content at the end. The whole row, padding included, is the click target
 * because clickable comes before padding in the modifier chain.
 */
@Composable
fun settingsRow(
    title: String,
    subtitle: String = "",
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = if (subtitle.isEmpty()) Arrangement.SpaceBetween
                                else Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a subtitle, the title is a bare child and SpaceBetween pushes any trailing
        // content to the far end. With a subtitle, the text column takes weight 1f, so it fills
        // the leftover width and leaves trailing content at the end with a 12dp gap.
        if (subtitle.isEmpty()) {
            // A disabled BasicTextField with a no-op onValueChange acts as read-only text. Its
            // value is always the passed title.
            BasicTextField(value = title, onValueChange = {}, enabled = false, textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
        } else {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BasicTextField(value = title, onValueChange = {}, enabled = false, textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
                // The subtitle is smaller than the title, at 12sp against 16sp, and uses the
                // secondary text colour to sit below it visually.
                BasicTextField(value = subtitle, onValueChange = {}, enabled = false, textStyle = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
            }
        }
        // Trailing content is emitted last so it lands after the text. When it is null, nothing is
        // added.
        trailing?.invoke()
    }
}

@Composable
fun settingsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToAbout: () -> Unit,
    onNavigateToAiSettings: () -> Unit,
    onNavigateToUpdateSettings: () -> Unit,
    onNavigateToAiGuide: () -> Unit,
    onNavigateToDisplayAndTheme: () -> Unit,
    onNavigateToBackupMigration: () -> Unit,
    onNavigateToQuickFeatures: () -> Unit,
    onNavigateToStorageCleanup: () -> Unit,
    onNavigateToAdvanced: () -> Unit,
    onNavigateToTabOrder: () -> Unit,
) {
    val context = LocalContext.current.applicationContext as ProntoApp

    AppTheme.Apply()
    val background = AppColors.background
    val listState = rememberLazyListState()

    // This one backdrop instance goes to both the list modifier and BlurTopBar, so the two must
    // keep sharing it. The layer is filled with the background colour captured above.
    val backdrop = rememberLayerBackdrop {
        drawRect(background)
    }
    // The divider turns on as soon as the list leaves its top. For example, index 0 at offset 0
    // gives false, while index 0 at offset 5, or any offset at index 1, gives true. Both values
    // come from listState, so this is recomputed as the list scrolls.
    val showDivider = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0

    Box(
        modifier = Modifier.fillMaxSize().background(background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The list fills the whole Box, so it runs under the top bar. layerBackdrop records its
        // drawing into the shared backdrop that BlurTopBar renders from. Items are 24dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize().layerBackdrop(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item { with(SettingsDividerItem) { invoke() } }
            item {
                // An empty title still produces a text field with 8dp vertical padding above each
                // card.
                settingsSection(title = "") {
                    updateSettingsRow(
                        onClick = onNavigateToUpdateSettings,
                    )
                    aiSettingsRow(
                        onClick = onNavigateToAiSettings,
                    )
                    aiGuideRow(
                        onClick = onNavigateToAiGuide,
                    )
                    aboutRow(
                        onClick = onNavigateToAbout,
                    )
                }
            
}
            item {
                settingsSection(title = "") {
                    displayAndThemeRow(
                        onClick = onNavigateToDisplayAndTheme,
                    )
                    backupMigrationRow(
                        onClick = onNavigateToBackupMigration,
                    )
                    tabOrderSettingsRow(
                        onClick = onNavigateToTabOrder,
                    )
                }
            
}
            item {
                settingsSection(title = "") {
                    quickFeaturesRow(
                        onClick = onNavigateToQuickFeatures,
                    )
                    storageCleanupRow(
                        onClick = onNavigateToStorageCleanup,
                    )
                    // This row takes no callback from settingsScreen because it builds its own
                    // click action.
                    notificationPermissionRow()
                }
            
}
            item {
                settingsSection(title = "") {
                    advancedSettingsRow(
                        onClick = onNavigateToAdvanced,
                    )
                }
            
}
        }

        // Emitted after the LazyColumn in the same Box, so it is drawn on top of the list at the
        // top-left.
        BlurTopBar(
            title = "设置",
            backdrop = backdrop,
            showDivider = showDivider,
            onBack = { onNavigateBack() },
        )
    }
}

/**
 * Groups rows under a small secondary heading inside one rounded, semi-transparent card. The rows
 * are stacked with no dividers between them.
 */
@Composable
fun settingsSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        BasicTextField(
            value = title,
            onValueChange = {},
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
        // Padding comes before clip, so the 20dp rounding is applied to the card inset 16dp from
        // each side. Background comes after clip, so the surface fill is cut to the rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.7f)),
        ) {
            content()
        }
    }
}

/**
 * Like the other wrappers, this row only fixes its text and forwards the caller's onClick to
 * settingsRow.
 */
@Composable
fun storageCleanupRow(onClick: () -> Unit) {
    settingsRow(
        title = "存储空间清理",
        subtitle = "检测并清理未使用的资源",
        onClick = onClick,
    )
}

@Composable
fun tabOrderSettingsRow(onClick: () -> Unit) {
    settingsRow(
        title = "自定义排序",
        subtitle = "调整标签页顺序、设置默认启动页",
        onClick = onClick,
    )
}

/**
 * Sits first in the top section of settingsScreen and opens the update settings through
 * onNavigateToUpdateSettings.
 */
@Composable
fun updateSettingsRow(onClick: () -> Unit) {
    settingsRow(
        title = "更新设置",
        subtitle = "自动检查更新、更新提醒",
        onClick = onClick,
    )
}
