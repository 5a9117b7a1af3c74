/*
 * Renders the placeholder row shown in a lazy list when no memories are listed: a centered column
 * with a faded memory icon, a status message and an optional hint. The query string alone picks
 * the wording: empty means there is nothing yet, non-empty means the search matched nothing.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mt.pronto.R
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class EmptyMemoryItem(private val query: String) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Full width with a fixed 300.dp height keeps the placeholder the same size whatever
        // message it shows, with the column centered inside.
        Box(
            modifier =
            Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.Center
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // A null content description marks the icon as decorative for accessibility; the
                // tint is the tertiary text color at half alpha.
                Icon(
                    painter = painterResource(R.drawable.ic_memory),
                    null,
                    modifier = Modifier.size(48.dp),
                    tint = AppColors.textTertiary.copy(alpha = 0.5f)
                )
                // 动态提示文字
                BasicText(
                    text = if (query.isEmpty()) "暂无记忆" else "未找到相关记忆",
                    style = TextStyle(color = AppColors.textSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif)
                )
                // Only a non-empty query adds the keyword hint, so the empty state shows two
                // elements and the no-match state shows three.
                if (query.isNotEmpty()) BasicText(
                    text = "尝试其他关键词",
                    style = TextStyle(color = AppColors.textTertiary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif)
                )
            }
        }
    }
}
