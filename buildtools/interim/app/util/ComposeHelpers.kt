package app.util

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/app/util/ComposeHelpers.kt is still excluded; once
 * the real file compiles it takes this one's place by itself. It holds only LoadingDialog, as the
 * screens call it, which cannot be dismissed by the user.
 */
@Composable
fun LoadingDialog(message: String) {
    Dialog(onDismissRequest = {}) { BasicText(message) }
}

// Bridges copied from the real file while it is excluded (detail and image preview Java lambdas).
// ---- detail and image preview: bridges for their compiled-form Java lambdas ----

/** AppColors.textPrimary for Java, where a Color is its Long value. */
@Composable
fun textPrimaryValue(): Long = app.ui.theme.AppColors.textPrimary.value.toLong()

/** TextStyle(color, fontSize, fontWeight Bold or unset) for Java. */
fun glyphTextStyle(color: Long, fontSizeSp: Int, bold: Boolean): androidx.compose.ui.text.TextStyle =
    androidx.compose.ui.text.TextStyle(
        color = androidx.compose.ui.graphics.Color(color.toULong()),
        fontSize = androidx.compose.ui.unit.TextUnit(fontSizeSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp),
        fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else null
    )

/** BasicText(text, style = style) for Java. */
@Composable
fun basicText(text: String, style: androidx.compose.ui.text.TextStyle) {
    androidx.compose.foundation.text.BasicText(text, style = style)
}

/** Modifier.size(size.dp) for Java. */
fun sizeDp(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
    modifier.size(androidx.compose.ui.unit.Dp(size))

/** MoreVertIcon(tint, modifier) for Java. */
@Composable
fun moreVertIcon(tint: Long, modifier: androidx.compose.ui.Modifier) {
    app.ui.MoreVertIcon(androidx.compose.ui.graphics.Color(tint.toULong()), modifier)
}
