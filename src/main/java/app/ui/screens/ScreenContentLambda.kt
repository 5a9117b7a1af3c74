/*
 * Runs one composable selected by an integer case, casting the untyped constructor values and the
 * call receiver to whatever that case needs. Case 0 acts as a text field decoration box. Cases 2
 * and 3 render a category group and a circular icon button. Case 1 and any id outside 0 to 3 wrap
 * settings content in a titled section. If caseId does not match the real types of first, second
 * or receiver, the call fails at runtime with a ClassCastException, not at compile time.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mt.pronto.data.model.TodoCategory
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.CircleIconButton
import app.ui.style.ButtonStyle
import app.mcp.settings.McpSection
import app.mcp.settings.McpSettingsContent
import app.mcp3.McpViewModel

/**
 * Composable content used by several screens; [caseId] selects which content is shown.
 */
class ScreenContentLambda(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
) {

    /**
     * The suppression is needed because casts to generic types such as MutableState<String> cannot
     * check erased type arguments, so a wrong element type only fails later when the value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        when (caseId) {
            0 -> {
                // Text field decoration: shows the placeholder while the value is empty
                val innerTextField = receiver as @Composable () -> Unit
                Box {
                    // Here first is the placeholder text and second holds the field's current
                    // value, so the placeholder shows only while the value is empty.
                    if ((second as MutableState<String>).value.isEmpty()) {
                        BasicText(
                            text = first as String,
                            style = TextStyle(
                                color = AppColors.placeholderColor(),
                                fontSize = 14.sp,
                                fontFamily = DefaultFonts.fontFamily,
                            ),
                        )
                    }
                    // The inner field is the later child of the Box, so it is drawn on top of the
                    // placeholder.
                    innerTextField()
                }
            }
            1 -> SettingsSection("\u5907\u4efd") {
                // The section content object is built and then invoked at once, with first as its
                // callback and second as the state it reads.
                BackupSectionContent(first as () -> Unit, second as State<*>)()
            }
            // Only NOTES is offered. first is the selected category, which may be null, and second
            // is called with the chosen category.
            2 -> CategoryGroup(
                "\u968f\u624b\u8bb0",
                listOf(TodoCategory.NOTES),
                first as TodoCategory?,
                second as (TodoCategory) -> Unit,
            )
            // The icon comes from SearchScreenLambdas.headerIcon, not from the constructor values.
            3 -> CircleIconButton(
                first as () -> Unit,
                second as ButtonStyle,
                size = 36.dp,
                content = SearchScreenLambdas.headerIcon,
            )
            else -> McpSection("\u670d\u52a1\u72b6\u6001") {
                McpSettingsContent(first as McpViewModel, second as State<*>)()
            }
        }
    }
}
