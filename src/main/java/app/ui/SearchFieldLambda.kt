/*
 * Builds the placeholder decoration for a text field: an instance is a composable function that
 * receives the field's inner text composable and wraps it in a Box. The integer variant picks one
 * of several fixed placeholder strings and font sizes, while the stored text decides whether the
 * placeholder appears at all. Because text is captured at construction, a caller must build a new
 * instance with the current field value for the placeholder to hide or reappear as the user types.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * Text field decoration box that shows a placeholder, chosen by [variant], while [text] is empty.
 */
class SearchFieldLambda(
    val text: String,
    val variant: Int,
) : @Composable (@Composable () -> Unit) -> Unit {
    /**
     * Each branch calls innerTextField exactly once; leaving it out would leave the field with no
     * visible editable text.
     */
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Font size is 16sp for variants 0, 3, 4, 7 and the fallback, 14sp for 1 and 2, and 15sp
        // for 5 and 6; color and font family are the same in every branch.
        when (variant) {
            0 -> {
                // The placeholder and the inner field share the TopStart corner, so they overlap
                // rather than stack.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // Only an empty string shows the placeholder; a single space already hides it.
                    if (text.isEmpty()) {
                        BasicText("搜索记忆", style = TextStyle(color = AppColors.textTertiary, fontSize = 16.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    // Called after the placeholder so the field is drawn above it in the Box.
                    innerTextField()
                }
            }
            1 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("请输入您的 API 密钥", style = TextStyle(color = AppColors.textTertiary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            2 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("https://open.bigmodel.cn/api/paas/v4/", style = TextStyle(color = AppColors.textTertiary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            3 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("请输入分组名称", style = TextStyle(color = AppColors.textTertiary, fontSize = 16.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            4 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("请输入分组描述，或期望AI帮你分组的描述", style = TextStyle(color = AppColors.textTertiary, fontSize = 16.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            5 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("输入或粘贴记忆内容...", style = TextStyle(color = AppColors.textTertiary, fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            6 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("输入记忆内容...", style = TextStyle(color = AppColors.textTertiary, fontSize = 15.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            // Same placeholder and size as variant 3.
            7 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("请输入分组名称", style = TextStyle(color = AppColors.textTertiary, fontSize = 16.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
            else -> {
                // Any variant outside 0 to 7, such as -1 or 8, lands here and looks the same as
                // variant 4.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                        BasicText("请输入分组描述，或期望AI帮你分组的描述", style = TextStyle(color = AppColors.textTertiary, fontSize = 16.sp, fontFamily = DefaultFonts.sansSerif))
                    }
                    innerTextField()
                }
            }
        }
    }
}
