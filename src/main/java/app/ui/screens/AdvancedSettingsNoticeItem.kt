/*
 * Shows a short static notice as a lazy-list item, in secondary-colour text inset 20 dp on each
 * side and anchored to the top-start corner.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

object AdvancedSettingsNoticeItem {
    @Suppress("ComposableNaming")
    @Composable
    fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The newline splits the text into two bullet lines. One is about taking screenshots
            // without a pop-up, and the other says the app must be restarted after authorization.
            // The 20 sp line height adds spacing to the 13 sp text.
            BasicText(
                text = "• 使用Shizuku，可以实现免弹窗截屏\n• 授权后，需要重新启动应用以生效",
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 20.sp,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }
    }
}
