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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LiquidToggleNoBackdrop
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import ui.glass.BlurTopBar
import app.ui.BackButton as GlassBackButton

/**
 * Stateless toggle row: the caller owns `checked` and receives the requested value through
 * `onCheckedChange`, so the switch only moves once the caller writes that value back into the
 * state it passes in. The text describes AI analysis on the memory detail page automatically
 * turning on live-update notifications.
 */
@Composable
fun AIAnalysisAutoLiveUpdateRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives the text column all width left after the toggle and the 12dp gap, so
        // a long subtitle wraps instead of pushing the toggle out of the row.
        Column(modifier = Modifier.weight(1f)) {
            BasicText(
                text = "AI分析自动实时动态",
                style = TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
            BasicText(
                text = "开启后，记忆详情页使用AI分析自动开启记忆的实时动态通知",
                style = TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 12.sp,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange)
    }
}

/**
 * Same stateless layout as the AI live-update row. Its text says newly created memories get
 * live-update notifications turned on by default.
 */
@Composable
fun DefaultLiveUpdateRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            BasicText(
                text = "默认设为实时动态通知",
                style = TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
            BasicText(
                text = "开启后，新建记忆将默认开启实时动态通知",
                style = TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 12.sp,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange)
    }
}

/**
 * Reads each setting as observable state from the application object, lists the rows in two card
 * sections, and overlays a top bar that blurs the list scrolling beneath it. Each toggle calls the
 * matching setter on the application object. Recomposition then feeds the new value back into
 * `checked`.
 */
@Composable
fun QuickFeaturesScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // The cast throws `ClassCastException` if the application context is not `ProntoApp`, so the
    // screen depends on that being the app's application class.
    val app = context.applicationContext as ProntoApp
    AppTheme.isDarkTheme
    val backgroundColor = AppColors.getBackground()
    // The backdrop first paints the background colour captured in this composition, then records
    // whatever the list draws into it through `layerBackdrop`. The top bar samples that same
    // recording, so both must share this one instance.
    val backdrop = rememberLayerBackdrop {
        drawRect(backgroundColor)
    }
    val scrollState = rememberLazyListState()
    // Reading the scroll state here recomposes the screen as the list moves. For example, index 0
    // with offset 0 gives false, index 0 with offset 1 gives true, and index 2 with offset 0 gives
    // true.
    val isScrolled = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // These `by` reads subscribe to the application's state holders, so a setter call made by
        // a toggle recomposes the rows with the stored value.
        val shareDirectAiAnalysis by app.shareDirectAiAnalysis
        val screenshotAutoAiAnalysis by app.screenshotAutoAiAnalysis
        val screenshotBackgroundAnalysis by app.screenshotBackgroundAnalysis
        val aiAutoLiveUpdate by app.aiAutoLiveUpdate
        val defaultLiveUpdateEnabled by app.defaultLiveUpdateEnabled

        // `layerBackdrop` captures the list's drawing for the blurred bar. The 24dp spacing
        // applies between every item, section titles included.
        LazyColumn(
            state = scrollState,
            modifier = Modifier.fillMaxSize().layerBackdrop(backdrop),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            item { QuickFeaturesItem(this) }
            item { SectionTitle("AI分析") }
            item {
                QuickFeaturesSection {
                    Column {
                        QuickSettingsTileRow()
                        LiquidDivider()
                        ShareToProntoRow()
                        LiquidDivider()
                        ShareDirectAiAnalysisRow(
                            checked = shareDirectAiAnalysis,
                            onCheckedChange = app::setShareDirectAiAnalysis,
                        )
                        LiquidDivider()
                        ScreenshotAutoAiAnalysisRow(
                            checked = screenshotAutoAiAnalysis,
                            onCheckedChange = app::setScreenshotAutoAiAnalysis,
                        )
                        LiquidDivider()
                        // `enabled` follows `screenshotAutoAiAnalysis`, so background analysis can
                        // only be switched while auto-analysis is on. Turning auto-analysis off
                        // only disables this row, and nothing here changes
                        // `screenshotBackgroundAnalysis`.
                        ScreenshotBackgroundAnalysisRow(
                            checked = screenshotBackgroundAnalysis,
                            onCheckedChange = app::setScreenshotBackgroundAnalysis,
                            enabled = screenshotAutoAiAnalysis,
                        )
                        LiquidDivider()
                        AIAnalysisAutoLiveUpdateRow(
                            checked = aiAutoLiveUpdate,
                            onCheckedChange = app::setAiAutoLiveUpdate,
                        )
                    }
                }
            }
            item { SectionTitle("实时动态") }
            item {
                QuickFeaturesSection {
                    DefaultLiveUpdateRow(
                        checked = defaultLiveUpdateEnabled,
                        onCheckedChange = app::setDefaultLiveUpdateEnabled,
                    )
                }
            }
        }

        // Declared after the list inside the same `Box`, so it draws on top of the list's upper
        // edge. It receives `isScrolled` so it can change its look once content has moved under
        // it.
        BlurTopBar(
            title = "快捷功能",
            backdrop = backdrop,
            isScrolled = isScrolled,
            navigationIcon = {
                GlassBackButton(onClick = onNavigateBack)
            },
        )
    }
}

/**
 * Wraps rows in a rounded card. Padding comes before `clip`, so the 16dp inset lies outside the
 * card. `clip` comes before `background`, so the 70%-alpha surface fill takes the 20dp rounded
 * corners.
 */
@Composable
fun QuickFeaturesSection(content: @Composable () -> Unit) {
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

/**
 * Shows fixed instructions for adding the control-centre tile. `BasicTextField` with `enabled =
 * false` and a no-op `onValueChange` renders the text read-only, so `value` never changes.
 */
@Composable
fun QuickSettingsTileRow() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        BasicTextField(
            value = "控制中心磁贴",
            onValueChange = {},
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.getTextPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
        BasicTextField(
            value = "下拉控制中心 → 编辑 → 添加 大狗记/大狗识屏",
            onValueChange = {},
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.getTextSecondary(),
                fontSize = 12.sp,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
    }
}

/**
 * Stateless toggle row with a title only and no subtitle. The caller supplies and stores the
 * value.
 */
@Composable
fun ScreenshotAutoAiAnalysisRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            BasicText(
                text = "截屏后自动AI分析",
                style = TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange)
    }
}

/**
 * Everything in this row depends on `enabled`: the text colours, the subtitle wording and whether
 * the toggle reacts. When disabled, the title switches to the tertiary colour and the subtitle to
 * tertiary at 0.6 alpha, which makes the row look inactive.
 */
@Composable
fun ScreenshotBackgroundAnalysisRow(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val titleColor = if (enabled) AppColors.getTextPrimary() else AppColors.getTextTertiary()
    val subtitleColor = if (enabled) AppColors.getTextSecondary() else AppColors.getTextTertiary().copy(alpha = 0.6f)

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            BasicText(
                text = "截屏后台分析",
                style = TextStyle(
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
            BasicText(
                text = if (enabled) "开启后，截屏将仅发送通知，不跳转详情页" else "需先启用「截屏后自动AI分析」",
                style = TextStyle(
                    color = subtitleColor,
                    fontSize = 12.sp,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
        }
        // Passing `enabled` to the toggle keeps a disabled row from reporting changes, not just
        // from looking dimmed.
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange, enabled = enabled)
    }
}

/**
 * Renders a section heading as read-only text. It uses a 20dp horizontal inset and secondary 14sp
 * text, which sets it apart from the 16sp row titles inside the cards.
 */
@Composable
fun SectionTitle(title: String) {
    BasicTextField(
        value = title,
        onValueChange = {},
        enabled = false,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        textStyle = TextStyle(
            color = AppColors.getTextSecondary(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFonts.sansSerif,
        ),
    )
}

/**
 * Stateless title-only toggle row for running AI analysis automatically after sharing. The value
 * comes from, and is written back by, the caller.
 */
@Composable
fun ShareDirectAiAnalysisRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            BasicText(
                text = "分享后自动AI分析",
                style = TextStyle(
                    color = AppColors.getTextPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
            )
        }
        LiquidToggleNoBackdrop(checked = checked, onSelect = onCheckedChange)
    }
}

/**
 * Informational row whose title and description come from string resources, so they follow the
 * device locale, unlike the literal strings in the other rows.
 */
@Composable
fun ShareToProntoRow() {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        BasicTextField(
            value = stringResource(R.string.share_to_pronto),
            onValueChange = {},
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.getTextPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
        BasicTextField(
            value = stringResource(R.string.share_to_pronto_desc),
            onValueChange = {},
            enabled = false,
            textStyle = TextStyle(
                color = AppColors.getTextSecondary(),
                fontSize = 12.sp,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
    }
}

/**
 * The hairline between the rows of a quick features section: 0.5dp, inset 16dp from the start.
 */
@Composable
fun LiquidDivider() {
    // `padding` is applied before `fillMaxWidth`, so the line spans the parent's width minus the
    // 16dp start inset. For example, in a 360dp-wide section the line is 344dp long and aligns
    // with the rows' text.
    Box(modifier = Modifier.padding(start = 16.dp).fillMaxWidth().height(0.5.dp).background(AppColors.divider))
}
