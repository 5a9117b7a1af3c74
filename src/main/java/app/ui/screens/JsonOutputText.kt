package app.ui.screens

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import org.json.JSONArray
import org.json.JSONObject

// Pretty-prints the text as a JSON object or array, or shows it as is when it is neither.
@Composable
fun JsonOutputText(json: String?) {
    // A null input makes both parse attempts throw, so it is shown as an empty string. Objects are
    // tried first, indented two spaces.
    val formatted = try {
        JSONObject(json!!).toString(2)
    } catch (e: Exception) {
        try {
            JSONArray(json!!).toString(2)
        } catch (e: Exception) {
            json ?: ""
        }
    }
    BasicText(
        text = formatted,
        style = TextStyle(
            color = AppColors.getTextPrimary(),
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
            lineHeight = 18.sp
        )
    )
}
