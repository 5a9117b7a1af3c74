/*
 * A singleton lazy-list item that shows hint text about tab ordering in a full-width box with 20dp
 * padding on the left and right.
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

object TabOrderSettingsHintItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Chinese text is two bullet lines split by a newline: long-press and drag to
            // reorder the tabs, and the tab placed first becomes the default page when the app
            // starts. A 20sp line height over 13sp text spaces the lines apart.
            BasicText(
                text = "• 长按拖拽调整标签页顺序\n• 排在第一位的标签页将作为应用启动时的默认页面",
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif,
                    lineHeight = 20.sp
                )
            )
        }
    }
}
