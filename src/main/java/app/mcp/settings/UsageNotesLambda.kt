/*
 * Shows a usage-notes block in the MCP settings list. A medium-weight 14sp heading sits over a
 * 12sp paragraph of four numbered tips, both in the theme's sans-serif font and left-aligned
 * within 20dp side padding. The tips explain when to use the localhost setup and when to use the
 * WiFi IP setup.
 */
package app.mcp.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * 使用说明
 */
@Composable
fun LazyItemScope.UsageNotes() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The heading uses the secondary text colour and the body uses the tertiary one, so the
        // tips read as secondary to the title.
        BasicText(
            text = "使用说明",
            style = TextStyle(
                color = AppColors.getTextSecondary(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The four tips are joined with explicit newlines into one string and wrap as a single
        // block with an 18sp line height. The fourth tip refers to the allow-local-only switch
        // that AllowLocalOnlyToggle saves.
        BasicText(
            text = "1. 本地配置使用 localhost，IP 永远固定，推荐本机访问时使用" +
                    "\n2. IP配置使用当前 WiFi IP，其他设备访问时使用" +
                    "\n3. 不连 WiFi 时只能使用本地配置" +
                    "\n4. 建议保持「仅允许本地访问」开启以确保安全",
            style = TextStyle(
                color = AppColors.getTextTertiary(),
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}
