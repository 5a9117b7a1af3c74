/*
 * Supplies the decoration slot for a basic text field, drawing a grey placeholder before the
 * field's inner text when the bound value is empty. The kind number decides how target is cast, so
 * a caller must pair them correctly or the cast throws at composition.
 */
package ui.glass

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.repository.ai.DisplayField

/**
 * 输入框装饰 slot：内容为空时在 innerTextField 之前显示占位文字。
 * kind 为 0 时 target 是字段名称的 MutableState，否则 target 是 DisplayField。
 */
class FieldContentLambda(
  private val target: Any?,
  private val kind: Int,
) : @Composable (@Composable () -> Unit) -> Unit {
  @Composable
  override fun invoke(innerTextField: @Composable () -> Unit) {
    // Any kind other than 0 takes the DisplayField branch.
    when (kind) {
      0 -> run {
        // Only a zero-length string counts as empty here, so a single space already hides the
        // placeholder.
        if ((target as MutableState<String>).value.length == 0) {
          BasicText(
            text = "输入字段名称...",
            style = TextStyle(
              color = AppColors.textTertiary,
              fontSize = 15.sp,
              fontFamily = DefaultFonts.sansSerif,
            ),
          )
        }
        // The inner text field is composed whether or not the placeholder shows.
        innerTextField()
      }

      else -> run {
        val field = target as DisplayField
        // isBlank also treats whitespace-only values such as "  " as empty, unlike the kind 0
        // branch, and the placeholder text is built from the field's label.
        if (field.value.isBlank()) {
          BasicText(
            text = "输入${field.label}...",
            style = TextStyle(
              color = AppColors.textTertiary,
              fontSize = 15.sp,
              fontFamily = DefaultFonts.sansSerif,
            ),
          )
        }
        innerTextField()
      }
    }
  }
}
