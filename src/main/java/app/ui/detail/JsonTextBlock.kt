/*
 * Shows a JSON string as small monospaced text. It is pretty-printed when it parses as a JSON
 * object, and otherwise it is shown exactly as given.
 */
package app.ui.detail

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import org.json.JSONObject

@Composable
// Formats JSON for a readable text block.
private fun JsonTextBlock(json: String) {
    val formatted = try {
        // The argument 2 indents each nesting level by two spaces.
        JSONObject(json).toString(2)
    } catch (e: Exception) {
        // A JSON array or malformed text makes the JSONObject constructor throw. In that case the
        // raw string is displayed unchanged.
        json
    }
    BasicText(
        text = formatted,
        style = TextStyle(
            color = AppColors.textPrimary,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 18.sp
        )
    )
}
