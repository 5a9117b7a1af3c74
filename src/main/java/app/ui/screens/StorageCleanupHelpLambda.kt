/*
 * Holds a lazy-list item lambda that shows fixed help text for the storage cleanup screen. The
 * text has one bullet per newline-separated line, drawn in the secondary text color at 13sp inside
 * 20dp side padding.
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

/**
 * 存储清理页（StorageCleanupScreen）的功能说明文本。
 */
val StorageCleanupHelpLambda: @Composable LazyItemScope.() -> Unit = {
    val text = "• 未使用的图片：已删除记忆关联的图片\n" +
            "• 损坏的图片引用：记忆引用了不存在的图片\n" +
            "• 安装包文件：应用更新下载的 APK\n" +
            "• 缓存文件：临时数据，可安全清理\n" +
            "• 崩溃日志：应用崩溃时的诊断信息\n" +
            "• 损坏的备份：无法读取或缺少必要文件的备份"
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Bullets are separated only by newlines, and all lines are spaced at 20sp. A long bullet
        // that wraps therefore continues with the same spacing as the start of a new bullet.
        Text(
            text = text,
            style = TextStyle(
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                fontFamily = DefaultFonts.sansSerif,
                lineHeight = 20.sp
            )
        )
    }
}
