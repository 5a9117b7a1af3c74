package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * Composable body shared through INSTANCE. It draws a padded column of four numbered migration
 * step labels, each shown in a BasicTextField.
 */
object MigrationStepsContent {
    @Composable
    operator fun invoke() {
        // Column layout: 16dp padding on every side, an 8dp gap between children, and children
        // aligned to the start edge.
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp), Alignment.Start) {
            // All four fields share one style: 13sp sans-serif in the theme's secondary text
            // color.
            val style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = DefaultFonts.sansSerif)
            BasicTextField("1. 确保两台设备连接到同一 WiFi 网络", {}, enabled = false, textStyle = style)
            BasicTextField("2. 发送方点击\"发送到其他设备\"", {}, enabled = false, textStyle = style)
            BasicTextField("3. 接收方点击\"从其他设备接收\"", {}, enabled = false, textStyle = style)
            BasicTextField("4. 接收方在列表中选择发送方设备", {}, enabled = false, textStyle = style)
        }
    }
}
