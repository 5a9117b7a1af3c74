/*
 * Renders a changelog list as a full-width column, one row per entry in list order. Each row has a
 * small coloured tag showing the entry's type, with the wrapped content text beside it. The tag's
 * text and background colours are both picked by matching the type against three fixed labels,
 * with a shared fallback for anything else.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.PlusJakartaSansFontFamily

/**
 * AboutScreen 中 ChangelogVersionItem 的 AnimatedVisibility 可见区域内容 —— 更新日志列表。
 * 每条日志按 type 映射标签颜色，按 changelogs 列表逐项垂直排列。
 */
class ChangelogVisibilityContent(
    val changelogs: List<ChangelogItem>,
) {
    /**
     * An empty changelogs list still emits the column, so only its 8dp top padding is laid out.
     */
    @Composable
    operator fun invoke(visibleScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each entry gets an 8dp bottom gap, so the last row also leaves 8dp below it.
            for (item in changelogs) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Matching is exact string equality. "修复" and unknown types share the
                    // secondary text colour, so they differ only by background alpha: 0.2 versus
                    // 0.15 of the tertiary colour.
                    val tagColor = when (item.type) {
                        "新增" -> AppColors.blue
                        "修复" -> AppColors.textSecondary
                        "优化" -> Color(0xFF34C759)
                        else -> AppColors.textSecondary
                    }
                    // Backgrounds are translucent copies of each tag's colour family, so a "新增"
                    // tag is blue text on blue at 15% alpha.
                    val tagBackground = when (item.type) {
                        "新增" -> AppColors.blue.copy(alpha = 0.15f)
                        "修复" -> AppColors.textTertiary.copy(alpha = 0.2f)
                        "优化" -> Color(0xFF34C759).copy(alpha = 0.15f)
                        else -> AppColors.textTertiary.copy(alpha = 0.15f)
                    }
                    // The rounded background is drawn before the padding, so the 4dp by 1dp inset
                    // lies inside the coloured pill.
                    Box(
                        modifier = Modifier
                            .background(tagBackground, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = item.type,
                            style = TextStyle(
                                color = tagColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = PlusJakartaSansFontFamily,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the content all the width left after the tag and spacer, so
                    // long text wraps instead of pushing the tag out of the row.
                    Text(
                        text = item.content,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = PlusJakartaSansFontFamily,
                            lineHeight = 20.sp,
                        ),
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}
