/*
 * Renders a scrollable help page that explains how to get an API key for the app's AI feature and
 * shows the steps as cards. A Box stacks the scrolling column and an overlaid top bar. The column
 * is recorded into a layer backdrop, so the top bar, which is drawn after it, can blur whatever
 * content has scrolled beneath it. The column's scroll offset tells the top bar when it is in its
 * scrolled state. The cards share a 20 dp rounded clip and 14 dp padding, and the link card opens
 * an external page through the platform URI handler.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.ui.detail.SectionTitle
import app.ui.BackButton
import ui.glass.BlurTopBar
import app.ui.shape.RoundedShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts

@Composable
fun AIGuideScreen(onNavigateBack: () -> Unit) {
    AppTheme.Apply()
    val backgroundColor = AppColors.background
    val uriHandler = LocalUriHandler.current

    // The layer fills a rect with the screen background before drawing the column, so the captured
    // image is opaque even where the column draws nothing. The top bar reads this same backdrop
    // object to render its blur.
    val contentBackdrop = rememberBackdropState {
        drawRect(backgroundColor)
        drawContent()
    }

    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition subscribes this composable to scroll changes,
    // so the flag is recomputed as the user scrolls. At the top the value is 0 and the flag is
    // false; after scrolling 1 px it becomes true.
    val isScrolled = scrollState.value > 0

    // Box draws its children in declaration order, so the top bar declared last paints over the
    // column. TopStart pins both children to the top edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding comes after verticalScroll, so the 20 dp side inset is part of the scrolled
        // content rather than of the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .backdrop(contentBackdrop)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The top bar is overlaid rather than laid out above the column, so this fixed gap
            // alone keeps the first card 104 dp down at scroll zero.
            Spacer(Modifier.height(104.dp))

            InfoCard()

            // The target address is hardcoded here. LinkCard only reports the tap, and opening the
            // page is handled by the platform's URI handler.
            LinkCard(
                onClick = {
                    uriHandler.openUri("https://bigmodel.cn/usercenter/proj-mgmt/apikeys")
                }
            )

            WarningCard()

            // Step numbers are passed in by hand and printed into each section title, so
            // reordering these calls means renumbering them.
            StepSection(
                step = 1,
                title = "点击添加新的 API Key",
                content = "进入上述申请地址后，在页面中找到「添加新的API Key」按钮并点击。"
            )

            StepSection(
                step = 2,
                title = "新建 API Key",
                content = "点击按钮后弹出新建窗口，填写API Key名称（仅用于区分不同密钥，无其他实际作用，可随意填写），填写后点击「确定」完成创建。"
            )

            StepSection(
                step = 3,
                title = "配置至应用使用",
                content = "创建成功后，复制生成的完整API Key，打开「大狗记」应用，将API Key粘贴至对应配置位置，即可启用AI分析功能。"
            )

            Spacer(Modifier.height(32.dp))
        }

        // This is the same contentBackdrop the column writes into. That shared object is the link
        // that lets the bar blur the live content behind it.
        BlurTopBar(
            title = "AI功能说明",
            backdrop = contentBackdrop,
            isScrolled = isScrolled,
            navigationIcon = {
                BackButton(onClick = onNavigateBack)
            }
        )
    }
}

/**
 * Shows three paragraphs in one card, all with the same text style. It is internal, so other files
 * in the module can reuse it.
 */
@Composable
internal fun InfoCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedShape(20.dp))
            .background(AppColors.surfaceColor(0.9f))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        BasicText(
            text = "本应用基于 OpenAI API 兼容接口开发，并对智谱 API 进行了深度适配。",
            style = TextStyle(
                fontSize = 15.sp,
                color = AppColors.textPrimary,
                fontFamily = DefaultFonts.sansSerif,
                lineHeight = 22.sp
            )
        )
        BasicText(
            text = "您可以在 AI 功能设置中自定义 OpenAI API 兼容的 Base URL 与模型，也可以直接使用应用内预设的免费智谱大模型。",
            style = TextStyle(
                fontSize = 15.sp,
                color = AppColors.textPrimary,
                fontFamily = DefaultFonts.sansSerif,
                lineHeight = 22.sp
            )
        )
        BasicText(
            text = "在下方链接申请专属 API Key 后，即可在本应用中调用智谱免费大模型进行 AI 分析。请注意，免费模型服务可能存在不稳定情况，如需获得更佳体验，建议使用付费服务。",
            style = TextStyle(
                fontSize = 15.sp,
                color = AppColors.textPrimary,
                fontFamily = DefaultFonts.sansSerif,
                lineHeight = 22.sp
            )
        )
    }
}

@Composable
private fun LinkCard(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedShape(20.dp))
            .background(AppColors.surfaceColor(0.9f))
            .clickable(onClick = onClick)
            .padding(14.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the chevron leaves free. Long text
            // then wraps instead of pushing the chevron off the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                BasicText(
                    text = "API Key 申请地址",
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.textPrimary,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(Modifier.height(4.dp))
                BasicText(
                    text = "智谱AI开放平台-用户中心-项目管理-API Key",
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = AppColors.blue,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
            BasicText(
                text = "›",
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = AppColors.textTertiary,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
    }
}

@Composable
private fun StepSection(step: Int, title: String, content: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SectionTitle("步骤$step：$title")
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedShape(20.dp))
                .background(AppColors.surfaceColor(0.9f))
                .padding(14.dp),
            verticalArrangement = Arrangement.Top
        ) {
            BasicText(
                text = content,
                style = TextStyle(
                    fontSize = 15.sp,
                    color = AppColors.textPrimary,
                    fontFamily = DefaultFonts.sansSerif,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

@Composable
internal fun WarningCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedShape(20.dp))
            .background(Color(0xFFFF9500).copy(alpha = 0.1f))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The Row holds a single child, so its 8 dp spacing only takes effect if more items are
        // added beside the heading.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            BasicText(
                text = "安全提示",
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFFFF9500),
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
        // This paragraph uses smaller type and a tighter line height (14 sp on 20 sp) than the
        // other cards' 15 sp on 22 sp, and it uses the secondary text color.
        BasicText(
            text = "页面列表会展示账户下所有API Key，请妥善保管，勿与他人共享、勿暴露于浏览器/客户端代码中。",
            style = TextStyle(
                fontSize = 14.sp,
                color = AppColors.textSecondary,
                fontFamily = DefaultFonts.sansSerif,
                lineHeight = 20.sp
            )
        )
    }
}
