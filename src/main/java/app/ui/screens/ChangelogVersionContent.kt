/*
 * Renders a list of changelog items as a column of rows, each with a small colored tag showing the
 * item's type and the item's content beside it. The tag's tint and its text color are both picked
 * from the same type string by two separate `when` blocks, so a new type has to be added to both.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import app.ui.theme.DefaultFonts

@Composable
fun AnimatedVisibilityScope.ChangelogVersionContent(items: List<ChangelogItem>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        // One row per item, in list order; an empty list leaves only the column and its 8dp top
        // padding.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Three known type labels get their own tint; any other type falls back to the
                // tertiary text color at 0.15 alpha. The third known label differs from that
                // fallback only by its 0.2 alpha.
                val typeColor = when (item.type) {
                    "新增" -> AppColors.blue.copy(alpha = 0.15f)
                    "优化" -> Color(0xFF34C759).copy(alpha = 0.15f)
                    "修复" -> AppColors.textTertiary.copy(alpha = 0.2f)
                    else -> AppColors.textTertiary.copy(alpha = 0.15f)
                }
                
                Box(
                    modifier = Modifier
                        .background(
                            color = typeColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text color matches the tint above at full opacity; the third known label
                    // and unknown types share the secondary text color.
                    Text(
                        text = item.type,
                        style = TextStyle(
                            color = when (item.type) {
                                "新增" -> AppColors.blue
                                "优化" -> Color(0xFF34C759)
                                "修复" -> AppColors.textSecondary
                                else -> AppColors.textSecondary
                            },
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
                
                Spacer(modifier = Modifier.width(8.dp))
                
                // weight(1f) gives the content all the row width left after the tag and the 8dp
                // spacer, so long content wraps in its own column. Alignment.Top keeps the tag
                // level with the first line.
                Text(
                    text = item.content,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = DefaultFonts.sansSerif,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
