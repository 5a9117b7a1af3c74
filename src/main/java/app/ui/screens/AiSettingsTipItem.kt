/*
 * Shows a fixed block of four bullet lines of hint text in secondary color, at the top-start of a
 * full-width box with 20 dp side padding. It is an extension on LazyItemScope, so it can only be
 * called as the content of a lazy list item.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

@Composable
fun LazyItemScope.AiSettingsTipItem() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bullets are one string split by "\n"; with lineHeight 20.sp each line takes 20 sp,
        // so the four lines are about 80 sp tall before any wrapping.
        Text(
            text = "• 图像模型：用于分析图片内容\n" +
                    "• 文本模型：用于分析文本内容\n" +
                    "• 多模态模型：用于同时分析图片和文字\n" +
                    "• 在使用AI功能之前，请对API进行测试",
            style = TextStyle(
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 20.sp,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
    }
}
