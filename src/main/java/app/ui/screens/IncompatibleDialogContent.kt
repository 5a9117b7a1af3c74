/*
 * Draws a rounded, surface-colored card holding three centered items spaced 16.dp apart: a fixed
 * bold label, the caller's reason text, and an accent-colored button with a fixed white label.
 * Each text is drawn with a disabled BasicTextField rather than an editable field, so none of them
 * can be focused or typed into, and the empty onValueChange lambdas do nothing. The only
 * interaction is a click anywhere on the button box, which calls onConfirm. Dismissing the dialog
 * is left to that callback.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.CornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * Content of the dialog shown when an import cannot be done:
 * a title, the [reason] text and a confirm button calling [onConfirm].
 */
object IncompatibleDialogContent {
    @Composable
    operator fun invoke(reason: String, onConfirm: () -> Unit) {
        // Clip comes before background so the surface color is cut to the 20.dp corners. Padding
        // comes after background so the 24.dp inset stays inside the colored area.
        Column(
            modifier = Modifier
                .clip(CornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.95f))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val fontFamily = DefaultFonts.fontFamily
            // Disabled text fields are used as plain, non-editable labels
            BasicTextField(
                value = "\u65e0\u6cd5\u5bfc\u5165",
                onValueChange = {},
                enabled = false,
                textStyle = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            )
            BasicTextField(
                value = reason,
                onValueChange = {},
                enabled = false,
                textStyle = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = fontFamily
                )
            )
            // The order clip, background, clickable, then padding makes the click area cover the
            // whole pill, including its 24.dp side and 8.dp vertical padding, and keeps the click
            // feedback inside the 8.dp rounded corners.
            Box(
                modifier = Modifier
                    .clip(CornerShape(8.dp))
                    .background(AppColors.accent)
                    .clickable { onConfirm() }
                    .padding(horizontal = 24.dp, vertical = 8.dp)
            ) {
                BasicTextField(
                    value = "\u786e\u5b9a",
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = fontFamily
                    )
                )
            }
        }
    }
}
