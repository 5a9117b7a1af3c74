/*
 * Shows a scrollable, static user agreement with a top bar drawn over it. UserAgreementScreen
 * creates a layer backdrop and a scroll state. Its Column records the heading, an update line,
 * eleven titled sections and a centred footer into that backdrop. BlurTopBar is composed
 * afterwards in the same Box, so it sits on top, and it receives both the backdrop and a flag
 * saying whether the content has moved. AgreementSection only emits styled text and spacing, and
 * going back is left entirely to the caller's onNavigateBack.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import ui.glass.BlurTopBar

/**
 * Pronto 大狗记 - 用户协议页面
 */
@Composable
fun UserAgreementScreen(onNavigateBack: () -> Unit) {
    val currentColors = AppTheme.colors
    val backgroundColor = AppColors.background
    // The same backdrop object is shared: the Column below writes its content into it, and
    // BlurTopBar reads it, so both must receive this instance. Filling it with the background
    // colour first keeps empty areas from showing through as transparent.
    val backdrop = rememberLayerBackdrop { drawRect(backgroundColor) }
    val scrollState = rememberScrollState()
    // Reading scrollState.value here during composition makes the screen recompose whenever
    // scrolling crosses zero. The flag is true for any offset of one pixel or more and false only
    // at the very top.
    val isScrolled = scrollState.value > 0

    // Box stacks its children in declaration order, which is why the top bar, declared after the
    // Column, overlays the scrolled content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Inside the Column, the name backdrop on the Modifier resolves to the aliased
        // layerBackdrop extension, not the local value. Modifiers wrap in order, so the padding
        // placed after verticalScroll scrolls along with the text. The backdrop layer is applied
        // before verticalScroll and therefore covers the Column's visible area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .backdrop(backdrop)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // At scroll 0, this gap keeps the heading clear of the top bar that is drawn over the
            // Column's first pixels.
            Spacer(modifier = Modifier.height(104.dp))

            Text(
                text = "Pronto 大狗记 用户协议",
                style = TextStyle(color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = DefaultFonts.sansSerif)
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "最后更新日期：2026年3月23日",
                style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
            )

            // This gap adds 24dp of space between the update line and the first section title.
            Spacer(modifier = Modifier.height(24.dp))

            // Each body is a raw string. trimMargin removes everything up to and including the
            // leading pipe on each line and drops the blank first and last lines, so the source
            // indentation never reaches the screen. A line containing only a pipe becomes an empty
            // line between clauses.
            AgreementSection(
                title = "1. 协议说明",
                body = """
                    |1.1 本协议是您（以下简称"用户"）与 Pronto 大狗记 应用（以下简称"本应用"）开发者之间关于使用本应用的法律协议。
                    |
                    |1.2 用户下载、安装或使用本应用，即表示用户已阅读、理解并同意接受本协议的全部内容。如用户不同意本协议的任何条款，请勿下载、安装或使用本应用。
                    |
                    |1.3 开发者有权在必要时修改本协议条款，更新后的协议将在应用内公布。用户继续使用本应用即表示接受修改后的协议。
                """.trimMargin()
            )

            // The bullets are plain characters inside one Text, so wrapped bullet lines are not
            // indented under their marker.
            AgreementSection(
                title = "2. 服务内容",
                body = """
                    |2.1 本应用为用户提供记忆管理服务，包括但不限于：
                    |• 记忆的创建、编辑、删除和归档
                    |• 分组功能（AI智能分类）
                    |• 图片附件管理
                    |• 提醒事项通知与实时动态通知
                    |• AI 智能分析功能（需用户自行配置）
                    |• 快捷截图识别（大狗识屏）
                    |• 控制中心磁贴快捷方式
                    |• 分享内容快速添加记忆
                    |• MCP服务（支持自然语言调用工具）
                    |• 全局搜索功能
                    |• 备份与恢复功能
                    |• 设备间数据迁移
                    |• 记忆导入与导出
                    |
                    |2.2 开发者有权根据实际情况调整、暂停或终止部分或全部服务，恕不另行通知。
                    |
                    |2.3 本应用提供的 AI 功能需要用户自行配置第三方 AI 服务，相关费用由用户自行承担。
                    |
                    |2.4 本应用提供的 MCP 服务需要配合支持 MCP 协议的应用使用，具体功能受限于第三方应用的实现。
                """.trimMargin()
            )

            AgreementSection(
                title = "3. 用户注册与账号",
                body = """
                    |3.1 本应用为纯本地应用，无需注册账号即可使用全部功能。
                    |
                    |3.2 用户的所有数据均存储在本地设备，开发者不提供云端存储服务。
                    |
                    |3.3 用户应妥善保管自己的设备和数据，因设备丢失、损坏或用户操作不当导致的数据丢失，开发者不承担责任。
                """.trimMargin()
            )

            AgreementSection(
                title = "4. 用户行为规范",
                body = """
                    |4.1 用户应遵守中华人民共和国相关法律法规，不得利用本应用从事违法违规活动。
                    |
                    |4.2 用户不得利用本应用：
                    |• 发布、存储或传播违法违规信息
                    |• 侵犯他人知识产权或其他合法权益
                    |• 传播病毒、木马或其他恶意程序
                    |• 干扰或破坏本应用的正常运行
                    |• 进行其他损害他人利益或公共利益的行为
                    |
                    |4.3 用户使用 AI 功能时，应遵守相关 AI 服务提供商的使用条款，不得利用 AI 功能生成违法违规内容。
                """.trimMargin()
            )

            AgreementSection(
                title = "5. 知识产权",
                body = """
                    |5.1 本应用的软件著作权、商标权、专利权等知识产权归开发者所有。
                    |
                    |5.2 未经开发者书面许可，用户不得对本应用进行反向工程、反向编译、反向汇编或以其他方式尝试获取源代码。
                    |
                    |5.3 用户使用本应用创建的内容（如记忆、图片等）的知识产权归用户所有。
                    |
                    |5.4 用户使用 AI 功能生成的内容，其知识产权归属按相关 AI 服务提供商的条款执行。
                """.trimMargin()
            )

            AgreementSection(
                title = "6. 隐私保护",
                body = """
                    |开发者重视用户隐私保护。关于用户数据的收集、存储、使用等详细内容，请查阅《隐私政策》。
                    |
                    |本应用特点：
                    |• 所有核心数据均存储在用户本地设备
                    |• 不会自动上传用户数据至服务器
                    |• AI 功能需用户自行配置，数据处理遵循服务商隐私政策
                """.trimMargin()
            )

            AgreementSection(
                title = "7. 免责声明",
                body = """
                    |7.1 应用使用
                    |
                    |• 本应用按"现状"和"可用"基础提供，不提供任何形式的明示或暗示保证
                    |• 开发者不保证应用功能完全符合您的需求，也不保证服务不会中断
                    |• 用户应自行承担使用本应用的风险
                    |
                    |7.2 AI 生成内容
                    |
                    |• AI 生成的内容仅供参考，可能存在错误、不准确或不完整的情况
                    |• AI 内容不构成任何专业建议（包括但不限于法律、医疗、财务建议）
                    |• 用户应对 AI 生成内容进行独立判断，开发者不对 AI 内容承担责任
                    |
                    |7.3 数据安全
                    |
                    |• 用户应自行备份重要数据，开发者对因设备故障、系统更新、应用卸载等原因导致的数据丢失不承担责任
                    |• 用户应妥善保管 API 密钥等敏感信息，因用户泄露导致的损失由用户自行承担
                    |
                    |7.4 第三方服务
                    |
                    |• 本应用集成的第三方服务（如 AI 服务）由第三方提供商运营
                    |• 第三方服务的可用性、准确性及隐私政策由第三方负责
                    |• 使用第三方服务产生的任何争议，用户应直接与第三方协商解决
                    |
                    |7.5 责任限制
                    |
                    |• 在适用法律允许的最大范围内，开发者不对任何间接、附带、特殊、惩罚性或后果性损害承担责任
                    |• 开发者对任何索赔的责任总额不超过您为本应用支付的金额（如适用）
                    |
                    |7.6 法律适用
                    |
                    |• 本免责声明受中华人民共和国法律管辖
                    |• 如本免责声明的任何条款被认定为无效，其余条款仍然有效
                """.trimMargin()
            )

            AgreementSection(
                title = "8. 协议终止",
                body = """
                    |8.1 用户可随时卸载本应用以终止使用。
                    |
                    |8.2 如用户违反本协议规定，开发者有权终止向用户提供服务。
                    |
                    |8.3 协议终止后，用户在本应用中的所有数据将从用户设备中删除（如用户卸载应用）。
                """.trimMargin()
            )

            AgreementSection(
                title = "9. 争议解决",
                body = """
                    |9.1 本协议的签订、履行、解释及争议解决均适用中华人民共和国法律。
                    |
                    |9.2 因本协议或使用本应用产生的任何争议，双方应首先友好协商解决。
                    |
                    |9.3 如协商不成，任何一方可将争议提交开发者所在地有管辖权的人民法院诉讼解决。
                """.trimMargin()
            )

            AgreementSection(
                title = "10. 其他条款",
                body = """
                    |10.1 本协议构成用户与开发者之间关于使用本应用的完整协议，取代双方之前就相同事项达成的任何口头或书面协议。
                    |
                    |10.2 如本协议的任何条款被有管辖权的法院认定为无效或不可执行，该条款应在最小必要范围内进行修改，其余条款继续有效。
                    |
                    |10.3 开发者未行使或延迟行使本协议项下的任何权利或规定，不应被视为对该权利或规定的放弃。
                """.trimMargin()
            )

            AgreementSection(
                title = "11. 联系我们",
                body = """
                    |如果您对本用户协议有任何疑问或建议，请通过以下方式联系：
                    |
                    |微博：@示例作者
                """.trimMargin()
            )

            // AgreementSection already ends with a 20dp spacer, so the gap above the footer totals
            // 20 + 16 = 36dp.
            Spacer(modifier = Modifier.height(16.dp))

            // 版权信息
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The wrapping Box fills the width and centres this line, while the Column's own
                // alignment keeps every other line at the start edge.
                Text(
                    text = "© 2026 Pronto 大狗记 · 作者：示例作者",
                    style = TextStyle(color = AppColors.textTertiary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif)
                )
            }

            // Trailing space lets the footer scroll fully into view above the bottom edge rather
            // than ending flush with it.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // 顶部标题栏
        BlurTopBar(
            title = "用户协议",
            backdrop = backdrop,
            isScrolled = isScrolled,
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    // No content description is given, so the icon itself adds no accessibility
                    // label. The click is handled by the surrounding IconButton.
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
    }
}

/**
 * Emits a title, an 8dp gap, the body and a trailing 20dp gap without any container of its own, so
 * these four children are laid out directly by the caller's Column. It therefore must be called
 * from inside a column-like layout for the items to stack vertically. The 22sp line height on 14sp
 * body text adds about 8sp of leading to each wrapped line.
 */
@Composable
fun AgreementSection(
    title: String,
    body: String
) {
    Text(
        text = title,
        style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif)
    )

    Spacer(modifier = Modifier.height(8.dp))

    Text(
        text = body,
        style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif, lineHeight = 22.sp)
    )

    Spacer(modifier = Modifier.height(20.dp))
}
