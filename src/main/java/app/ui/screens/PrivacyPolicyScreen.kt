/*
 * Shows a fixed, scrollable privacy-policy text screen with a back button in a top bar that floats
 * above the text. The text column is registered as the drawing source of a layer backdrop state.
 * The same state object is then given to the top bar, along with a flag saying whether the column
 * has moved from its top. Each numbered section goes through PrivacySection, which stacks a
 * heading, a body and fixed gaps. The screen keeps no state of its own apart from the remembered
 * backdrop and scroll state.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import androidx.compose.ui.text.font.FontFamily
import ui.glass.BlurTopBar

/**
 * Stateless apart from remembered scroll and backdrop state. Leaving the screen is handed to the
 * caller through onNavigateBack, so this screen never pops navigation itself.
 */
@Composable
fun PrivacyPolicyScreen(
    onNavigateBack: () -> Unit,
) {
    val colors = AppTheme.colors
    val background = AppColors.background
    // The backdrop is filled with the screen background colour.
    val drawBackground: DrawScope.() -> Unit = remember(background) {
        { drawRect(background) }
    }
    // Keying remember on the background colour keeps the same lambda instance across
    // recompositions. The draw callback is rebuilt only when that colour changes, so
    // rememberLayerBackdrop is not handed a new onDraw on every frame.
    val backdrop = rememberBackdropState(onDraw = drawBackground)
    val scrollState = rememberScrollState()
    // Reading scrollState.value here makes this composable recompose whenever the offset changes.
    // The flag collapses the offset to a yes/no: 0 px gives false, and any positive offset such as
    // 1 px or 600 px gives true.
    val hasScrolled = scrollState.value > 0

    // The Box stacks its children in call order. The column is emitted first and the top bar last,
    // so the bar is drawn over the scrolling text rather than pushing it down.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The backdrop modifier sits outside verticalScroll, so the recorded layer is the visible
        // viewport with its current scroll applied. The horizontal padding sits inside the scroll
        // container and insets the content on both sides by 20 dp.
        Column(
            modifier = Modifier.fillMaxWidth()
                .backdrop(backdrop)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This fixed top gap keeps the first heading below the area the overlaid top bar
            // covers while the offset is zero. It is a constant not derived from the bar, so it
            // has to be adjusted by hand if the bar's height changes.
            Spacer(Modifier.height(104.dp))

            // The screen title uses the largest, bold style on the page, 20 sp. Section headings
            // use 16 sp semi-bold, so the title ranks above them.
            Text(
                "Pronto \u5927\u72d7\u8bb0 \u9690\u79c1\u653f\u7b56",
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                ),
            )

            Spacer(Modifier.height(8.dp))

            // This secondary line uses the secondary colour at 13 sp, slightly smaller than
            // section bodies at 14 sp, so it reads as metadata under the title.
            Text(
                "\u6700\u540e\u66f4\u65b0\u65e5\u671f\uff1a2026\u5e743\u670823\u65e5",
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = FontFamily.SansSerif,
                ),
            )

            // The 24 dp gap separates the header block from the first section. Gaps between
            // sections come from PrivacySection's own trailing 20 dp.
            Spacer(Modifier.height(24.dp))

            // Each body is one String built with +, one bullet per source line. A single \n ends a
            // bullet, and \n\n inserts a blank line between blocks, because Text renders these
            // breaks literally.
            PrivacySection(
                "1. \u5e94\u7528\u6982\u8ff0",
                "Pronto \u5927\u72d7\u8bb0 \u662f\u4e00\u6b3e\u8bb0\u5fc6\u7ba1\u7406\u5e94\u7528\uff0c\u4e3b\u8981\u529f\u80fd\u5305\u62ec\uff1a\n" +
                        "\u2022 \u5206\u7ec4\u529f\u80fd\uff08AI\u667a\u80fd\u5206\u7c7b\uff09\n" +
                        "\u2022 \u8bb0\u5fc6\u7684\u521b\u5efa\u3001\u7ba1\u7406\u548c\u5f52\u6863\n" +
                        "\u2022 \u56fe\u7247\u9644\u4ef6\u652f\u6301\n" +
                        "\u2022 \u63d0\u9192\u4e8b\u9879\u901a\u77e5\u4e0e\u5b9e\u65f6\u52a8\u6001\u901a\u77e5\n" +
                        "\u2022 AI \u667a\u80fd\u5206\u6790\u529f\u80fd\uff08\u53ef\u9009\uff09\n" +
                        "\u2022 \u5feb\u6377\u622a\u56fe\u8bc6\u522b\uff08\u5927\u72d7\u8bc6\u5c4f\uff09\n" +
                        "\u2022 \u63a7\u5236\u4e2d\u5fc3\u78c1\u8d34\u5feb\u6377\u65b9\u5f0f\n" +
                        "\u2022 \u5206\u4eab\u5185\u5bb9\u5feb\u901f\u6dfb\u52a0\u8bb0\u5fc6\n" +
                        "\u2022 MCP\u670d\u52a1\uff08\u652f\u6301\u81ea\u7136\u8bed\u8a00\u8c03\u7528\u5de5\u5177\uff09\n" +
                        "\u2022 \u5168\u5c40\u641c\u7d22\u529f\u80fd\n" +
                        "\u2022 \u5907\u4efd\u4e0e\u6062\u590d\u529f\u80fd\n" +
                        "\u2022 \u8bbe\u5907\u95f4\u6570\u636e\u8fc1\u79fb\n" +
                        "\u2022 \u8bb0\u5fc6\u5bfc\u5165\u4e0e\u5bfc\u51fa"
            )

            // The numbered sub-headings inside this body are ordinary text in the body style. They
            // are not separate PrivacySection calls, so they get no heading styling or extra
            // spacing.
            PrivacySection(
                "2. \u4fe1\u606f\u6536\u96c6\u4e0e\u5b58\u50a8",
                "2.1 \u672c\u5730\u5b58\u50a8\u7684\u6570\u636e\n\n" +
                        "\u672c\u5e94\u7528\u7684\u6240\u6709\u6838\u5fc3\u6570\u636e\u5747\u5b58\u50a8\u5728\u60a8\u7684\u8bbe\u5907\u672c\u5730\uff0c\u5305\u62ec\uff1a\n\n" +
                        "\u2022 \u8bb0\u5fc6\u5185\u5bb9 - \u8bb0\u5f55\u60a8\u7684\u8bb0\u5fc6\uff08\u542bAI\u603b\u7ed3\u4e0e\u5b50\u9879\uff09\n" +
                        "\u2022 \u5206\u7ec4\u4fe1\u606f - \u60a8\u521b\u5efa\u7684\u5206\u7c7b\u5206\u7ec4\n" +
                        "\u2022 \u8bb0\u5fc6\u56fe\u7247\u9644\u4ef6 - \u4fdd\u5b58\u60a8\u6dfb\u52a0\u7684\u56fe\u7247\n" +
                        "\u2022 \u5907\u4efd\u6587\u4ef6 - \u81ea\u52a8\u6216\u624b\u52a8\u521b\u5efa\u7684\u6570\u636e\u5907\u4efd\n" +
                        "\u2022 \u5e94\u7528\u8bbe\u7f6e - \u4fdd\u5b58\u60a8\u7684\u504f\u597d\u8bbe\u7f6e\n" +
                        "\u2022 \u5d29\u6e83\u65e5\u5fd7 - \u7528\u4e8e\u95ee\u9898\u6392\u67e5\n" +
                        "\u2022 APK \u66f4\u65b0\u5305 - \u5e94\u7528\u66f4\u65b0\u65f6\u4e0b\u8f7d\u7684\u5b89\u88c5\u5305\n" +
                        "\u2022 \u7f13\u5b58\u6587\u4ef6 - \u4e34\u65f6\u6570\u636e\uff0c\u53ef\u5b89\u5168\u6e05\u7406\n\n" +
                        "\u6211\u4eec\u4e0d\u4f1a\u5c06\u8fd9\u4e9b\u6570\u636e\u4e0a\u4f20\u5230\u4efb\u4f55\u670d\u52a1\u5668\u3002\n\n" +
                        "2.2 AI \u529f\u80fd\u76f8\u5173\u6570\u636e\n\n" +
                        "\u672c\u5e94\u7528\u63d0\u4f9b\u53ef\u9009\u7684 AI \u667a\u80fd\u5206\u6790\u529f\u80fd\uff0c\u8be5\u529f\u80fd\u9700\u8981\u60a8\u81ea\u884c\u914d\u7f6e\u7b2c\u4e09\u65b9 AI \u670d\u52a1\uff1a\n\n" +
                        "\u2022 API \u5bc6\u94a5\uff1a\u7531\u60a8\u81ea\u884c\u8f93\u5165\u5e76\u5b58\u50a8\u5728\u672c\u5730\u8bbe\u5907\uff0c\u7528\u4e8e\u8c03\u7528 AI \u670d\u52a1\n" +
                        "\u2022 API \u5730\u5740\uff1a\u9ed8\u8ba4\u4e3a\u667a\u8c31 AI \u5f00\u653e\u5e73\u53f0\uff0c\u60a8\u53ef\u81ea\u5b9a\u4e49\u4fee\u6539\n" +
                        "\u2022 \u53d1\u9001\u7684\u6570\u636e\uff1a\u5f53\u60a8\u4f7f\u7528 AI \u5206\u6790\u529f\u80fd\u65f6\uff0c\u76f8\u5173\u6587\u672c\u6216\u56fe\u7247\u6570\u636e\u5c06\u53d1\u9001\u81f3\u60a8\u914d\u7f6e\u7684 API \u670d\u52a1\u5668\n\n" +
                        "\u91cd\u8981\u8bf4\u660e\uff1a\n" +
                        "\u2022 AI \u529f\u80fd\u9ed8\u8ba4\u5173\u95ed\uff0c\u9700\u60a8\u624b\u52a8\u542f\u7528\n" +
                        "\u2022 AI \u670d\u52a1\u7684\u4f7f\u7528\u53d7\u60a8\u6240\u914d\u7f6e\u7684\u7b2c\u4e09\u65b9\u670d\u52a1\u63d0\u4f9b\u5546\u7684\u9690\u79c1\u653f\u7b56\u7ea6\u675f\n" +
                        "\u2022 \u5efa\u8bae\u60a8\u9605\u8bfb\u667a\u8c31 AI \u6216\u60a8\u81ea\u5b9a\u4e49\u670d\u52a1\u5546\u7684\u9690\u79c1\u653f\u7b56\n\n" +
                        "2.3 MCP \u670d\u52a1\u76f8\u5173\u6570\u636e\n\n" +
                        "\u672c\u5e94\u7528\u63d0\u4f9b\u53ef\u9009\u7684 MCP \u670d\u52a1\u529f\u80fd\uff1a\n\n" +
                        "\u2022 MCP \u670d\u52a1\u5141\u8bb8\u652f\u6301 MCP \u534f\u8bae\u7684\u7b2c\u4e09\u65b9\u5e94\u7528\u901a\u8fc7\u81ea\u7136\u8bed\u8a00\u8c03\u7528\u672c\u5e94\u7528\u529f\u80fd\n" +
                        "\u2022 \u6570\u636e\u5904\u7406\u9075\u5faa\u7b2c\u4e09\u65b9\u5e94\u7528\u7684\u9690\u79c1\u653f\u7b56\n" +
                        "\u2022 \u60a8\u53ef\u5728\u8bbe\u7f6e\u4e2d\u5173\u95ed\u6b64\u529f\u80fd"
            )

            // The permission names in parentheses are only display text. Nothing here reads or
            // requests permissions, so this list does not change if the app's declared permissions
            // change.
            PrivacySection(
                "3. \u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                "\u672c\u5e94\u7528\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\uff1a\n\n" +
                        "\u2022 \u7f51\u7edc\u8bbf\u95ee (INTERNET) - AI \u529f\u80fd\u7f51\u7edc\u8bf7\u6c42\u3001\u68c0\u67e5\u66f4\u65b0\n" +
                        "\u2022 \u901a\u77e5\u6743\u9650 (POST_NOTIFICATIONS) - \u63d0\u9192\u4e8b\u9879\u901a\u77e5\u3001\u5b9e\u65f6\u52a8\u6001\u901a\u77e5\n" +
                        "\u2022 \u63a8\u5e7f\u901a\u77e5 (POST_PROMOTED_NOTIFICATIONS) - \u5b9e\u65f6\u52a8\u6001\u901a\u77e5\u589e\u5f3a\u529f\u80fd\n" +
                        "\u2022 \u7cbe\u786e\u95f9\u949f (USE_EXACT_ALARM/SCHEDULE_EXACT_ALARM) - \u5b9a\u65f6\u63d0\u9192\u529f\u80fd\n" +
                        "\u2022 \u5f00\u673a\u542f\u52a8 (RECEIVE_BOOT_COMPLETED) - \u91cd\u542f\u540e\u6062\u590d\u63d0\u9192\n" +
                        "\u2022 \u526a\u8d34\u677f\u8bfb\u53d6 (READ_CLIPBOARD) - \u5feb\u901f\u6dfb\u52a0\u8bb0\u5fc6\u5185\u5bb9\n" +
                        "\u2022 \u524d\u53f0\u670d\u52a1 (FOREGROUND_SERVICE) - \u622a\u56fe\u8bc6\u522b\u529f\u80fd\n" +
                        "\u2022 \u5a92\u4f53\u6295\u5f71\u524d\u53f0\u670d\u52a1 (FOREGROUND_SERVICE_MEDIA_PROJECTION) - \u5c4f\u5e55\u622a\u56fe\n" +
                        "\u2022 \u6570\u636e\u540c\u6b65\u524d\u53f0\u670d\u52a1 (FOREGROUND_SERVICE_DATA_SYNC) - \u540e\u53f0\u4efb\u52a1\u5904\u7406\uff08Android 14+\uff09\n" +
                        "\u2022 \u5b89\u88c5\u5e94\u7528 (REQUEST_INSTALL_PACKAGES) - \u5e94\u7528\u66f4\u65b0\u5b89\u88c5"
            )

            // Like every other call here, this section is a fixed literal. Its wording does not
            // change with any setting or runtime state.
            PrivacySection(
                "4. \u622a\u56fe\u529f\u80fd\u8bf4\u660e",
                "\u5927\u72d7\u8bc6\u5c4f\u529f\u80fd\u9700\u8981\u83b7\u53d6\u5c4f\u5e55\u622a\u56fe\u6743\u9650\uff1a\n\n" +
                        "\u2022 \u622a\u56fe\u7528\u9014\uff1a\u4ec5\u7528\u4e8e\u8bc6\u522b\u5c4f\u5e55\u5185\u5bb9\u5e76\u521b\u5efa\u8bb0\u5fc6\n" +
                        "\u2022 \u6570\u636e\u5904\u7406\uff1a\u622a\u56fe\u4fdd\u5b58\u5728\u672c\u5730\uff0c\u4e0d\u4f1a\u4e0a\u4f20\u81f3\u4efb\u4f55\u670d\u52a1\u5668\n" +
                        "\u2022 AI \u5206\u6790\uff1a\u5982\u542f\u7528 AI \u5206\u6790\u529f\u80fd\uff0c\u56fe\u7247\u5c06\u53d1\u9001\u81f3\u60a8\u914d\u7f6e\u7684 AI \u670d\u52a1\n" +
                        "\u2022 \u7528\u6237\u63a7\u5236\uff1a\u60a8\u53ef\u968f\u65f6\u5728\u8bbe\u7f6e\u4e2d\u5173\u95ed\u6b64\u529f\u80fd\n" +
                        "\u2022 \u6570\u636e\u6e05\u7406\uff1a\u622a\u56fe\u53ef\u5728\u5b58\u50a8\u6e05\u7406\u4e2d\u624b\u52a8\u5220\u9664"
            )

            // The blank source lines inside this expression are harmless, because each preceding
            // line ends with +, which continues the concatenation. Any web address in the text is
            // passed as a plain String to Text, so it shows as non-clickable text.
            PrivacySection(
                "5. \u7b2c\u4e09\u65b9\u670d\u52a1",
                "5.1 GitHub \u670d\u52a1\n" +
                        "\u2022 \u670d\u52a1\u5546\uff1aGitHub, Inc.\n" +
                        "\u2022 \u7528\u9014\uff1a\u5e94\u7528\u66f4\u65b0\u68c0\u67e5\u4e0e APK \u4e0b\u8f7d\n" +
                        "\u2022 \u6570\u636e\u5904\u7406\uff1a\u9075\u5faa GitHub \u9690\u79c1\u653f\u7b56\n" +
                        "\u2022 \u5b98\u7f51\uff1ahttps://github.com\n\n" +

                        "5.2 AI \u670d\u52a1\uff08\u9700\u7528\u6237\u81ea\u884c\u914d\u7f6e\uff09\n" +
                        "\u2022 \u9ed8\u8ba4\u652f\u6301\u667a\u8c31 AI\uff08\u5317\u4eac\u667a\u8c31\u534e\u7ae0\u79d1\u6280\u6709\u9650\u516c\u53f8\uff09\n" +
                        "\u2022 \u7528\u6237\u53ef\u81ea\u5b9a\u4e49\u5176\u4ed6\u517c\u5bb9 OpenAI API \u683c\u5f0f\u7684\u670d\u52a1\n" +
                        "\u2022 \u7528\u9014\uff1aAI \u6587\u672c\u548c\u56fe\u50cf\u5206\u6790\n" +
                        "\u2022 \u6570\u636e\u5904\u7406\uff1a\u9075\u5faa\u76f8\u5e94\u670d\u52a1\u5546\u7684\u9690\u79c1\u653f\u7b56\n" +
                        "\u2022 \u667a\u8c31 AI \u5b98\u7f51\uff1ahttps://open.bigmodel.cn\n\n" +

                        "5.3 MCP \u670d\u52a1\n" +
                        "\u2022 MCP\uff08Model Context Protocol\uff09\u670d\u52a1\u5141\u8bb8\u652f\u6301\u8be5\u534f\u8bae\u7684\u7b2c\u4e09\u65b9\u5e94\u7528\u8c03\u7528\u672c\u5e94\u7528\u529f\u80fd\n" +
                        "\u2022 \u7528\u9014\uff1a\u81ea\u7136\u8bed\u8a00\u8c03\u7528\u5de5\u5177\uff0c\u4f18\u5316 AI Native \u751f\u6001\u4f53\u9a8c\n" +
                        "\u2022 \u6570\u636e\u5904\u7406\uff1a\u9075\u5faa\u7b2c\u4e09\u65b9\u5e94\u7528\u7684\u9690\u79c1\u653f\u7b56\n\n" +

                        "5.4 \u5f00\u6e90\u7ec4\u4ef6\n" +
                        "\u672c\u5e94\u7528\u4f7f\u7528\u4ee5\u4e0b\u5f00\u6e90\u7ec4\u4ef6\uff1a\n" +
                        "\u2022 Backdrop\uff08Kyant0\uff09\n" +
                        "\u2022 Kyant Shapes\uff08Kyant0\uff09\n" +
                        "\u2022 Coil\uff08Coil-kt\uff09\n" +
                        "\u2022 OkHttp\uff08Square\uff09\n" +
                        "\u2022 Retrofit\uff08Square\uff09\n" +
                        "\u2022 Shizuku\uff08RikkaApps\uff09\n" +
                        "\u2022 Telephoto\uff08Saket\uff09\n" +
                        "\u2022 Ktor\uff08JetBrains\uff09\n" +
                        "\u2022 MCP SDK\uff08Anthropic\uff09"
            )

            // This is a short body with no sub-headings. Each bullet is its own \n-separated line
            // in the same 14 sp body style.
            PrivacySection(
                "6. \u6570\u636e\u5b89\u5168",
                "\u2022 \u6240\u6709\u672c\u5730\u6570\u636e\u5b58\u50a8\u5728\u60a8\u7684\u8bbe\u5907\u4e0a\uff0c\u4e0d\u4f1a\u81ea\u52a8\u540c\u6b65\u5230\u4e91\u7aef\n" +
                        "\u2022 \u60a8\u53ef\u4ee5\u968f\u65f6\u5220\u9664\u5e94\u7528\u4ee5\u6e05\u9664\u6240\u6709\u672c\u5730\u6570\u636e\n" +
                        "\u2022 API \u5bc6\u94a5\u7b49\u654f\u611f\u4fe1\u606f\u4ec5\u5b58\u50a8\u5728\u672c\u5730\uff0c\u4e0d\u4f1a\u4e0a\u4f20\u81f3\u4efb\u4f55\u670d\u52a1\u5668"
            )

            // The first line works as a lead-in and the bullets follow it after a single line
            // break. Unlike earlier sections, there is no blank line between the lead-in and the
            // bullets.
            PrivacySection(
                "7. \u6570\u636e\u5171\u4eab",
                "\u6211\u4eec\u4e0d\u4f1a\uff1a\n" +
                        "\u2022 \u51fa\u552e\u60a8\u7684\u4e2a\u4eba\u6570\u636e\n" +
                        "\u2022 \u4e0e\u7b2c\u4e09\u65b9\u5171\u4eab\u60a8\u7684\u5f85\u529e\u5185\u5bb9\n" +
                        "\u2022 \u6536\u96c6\u60a8\u7684\u4f7f\u7528\u884c\u4e3a\u6570\u636e\n" +
                        "\u2022 \u8fdb\u884c\u7528\u6237\u8ffd\u8e2a\u6216\u5206\u6790"
            )

            // A body with no \n is a single paragraph that Text wraps to the column width inside
            // the 20 dp side padding.
            PrivacySection(
                "8. \u513f\u7ae5\u9690\u79c1",
                "\u672c\u5e94\u7528\u4e0d\u9762\u5411 14 \u5c81\u4ee5\u4e0b\u513f\u7ae5\u3002\u5982\u679c\u60a8\u662f\u5bb6\u957f\u6216\u76d1\u62a4\u4eba\uff0c\u53d1\u73b0\u60a8\u7684\u5b69\u5b50\u5728\u4f7f\u7528\u672c\u5e94\u7528\uff0c\u8bf7\u8054\u7cfb\u6211\u4eec\u3002"
            )

            // This is another single-paragraph body. Its height depends on wrapping, which the
            // scroll container absorbs, so long text never clips.
            PrivacySection(
                "9. \u9690\u79c1\u653f\u7b56\u66f4\u65b0",
                "\u6211\u4eec\u53ef\u80fd\u4f1a\u4e0d\u65f6\u66f4\u65b0\u672c\u9690\u79c1\u653f\u7b56\u3002\u66f4\u65b0\u540e\u7684\u653f\u7b56\u5c06\u5728\u5e94\u7528\u5185\u516c\u5e03\uff0c\u7ee7\u7eed\u4f7f\u7528\u672c\u5e94\u7528\u5373\u8868\u793a\u60a8\u63a5\u53d7\u66f4\u65b0\u540e\u7684\u653f\u7b56\u3002"
            )

            // The final section ends with its own 20 dp trailing gap from PrivacySection.
            PrivacySection(
                "10. \u8054\u7cfb\u6211\u4eec",
                "\u5982\u679c\u60a8\u5bf9\u672c\u9690\u79c1\u653f\u7b56\u6709\u4efb\u4f55\u7591\u95ee\u6216\u5efa\u8bae\uff0c\u8bf7\u901a\u8fc7\u4ee5\u4e0b\u65b9\u5f0f\u8054\u7cfb\uff1a\n\n" +
                        "\u5fae\u535a\uff1a@\u5f20\u4e09"
            )

            // This gap adds to that trailing gap, giving 20 + 16 = 36 dp between the last body
            // line and the footer.
            Spacer(Modifier.height(16.dp))

            // The column aligns children to the start edge. This full-width Box with centred
            // content is what lets the footer sit horizontally centred within the padded width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The footer uses the tertiary colour at the smallest size on the page, 12 sp. It
                // is the least prominent text below the sections.
                Text(
                    "\u00A9 2026 Pronto \u5927\u72d7\u8bb0 \u00B7 \u4F5C\u8005\uff1A\u5f20\u4e09",
                    style = TextStyle(
                        color = AppColors.textTertiary,
                        fontSize = 12.sp,
                        fontFamily = FontFamily.SansSerif,
                    ),
                )
            }

            // The bottom gap means the footer does not sit flush against the end of the scrollable
            // area when fully scrolled.
            Spacer(Modifier.height(32.dp))
        }

        // The bar is emitted after the column, so it draws on top of it. It is given the same
        // backdrop state the column records into, plus the scrolled flag, so its look can follow
        // the text underneath and whether the text has moved.
        BlurTopBar(
            title = "\u9690\u79c1\u653f\u7b56",
            backdrop = backdrop,
            isScrolled = hasScrolled,
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
    }
}

/**
 * Emits its children straight into the caller's layout without a wrapping container. It relies on
 * being called inside a vertically stacking parent such as the Column above; inside a Box the four
 * children would overlap. Being internal, it can be reused by other screens in the same module.
 */
@Composable
internal fun PrivacySection(
    title: String,
    content: String,
) {
    // Headings use the primary text colour at 16 sp semi-bold. Bodies use the secondary colour, so
    // the two levels are told apart by both colour and weight.
    Text(
        title,
        style = TextStyle(
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif,
        ),
    )
    // An 8 dp gap between heading and body, matching the gap under the screen title.
    Spacer(Modifier.height(8.dp))
    // A 22 sp line height on 14 sp text adds about 8 sp of leading per line. This spaces out the
    // multi-line bullet lists passed in as content.
    Text(
        content,
        style = TextStyle(
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 22.sp,
        ),
    )
    // The trailing 20 dp gap is what separates consecutive sections, since callers add no spacing
    // between PrivacySection calls.
    Spacer(Modifier.height(20.dp))
}
