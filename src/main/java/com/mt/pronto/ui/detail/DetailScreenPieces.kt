package com.mt.pronto.ui.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.SmoothCornerShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.util.rememberNotificationPermissionLauncher
import com.mt.pronto.data.model.TodoSubItem

/*
 * The detail screen's pieces under the names TodoDetailScreenV2 calls them by: each one is built
 * from the app's own text styles and permission launcher.
 */

/** The grey label above an edit field. */
@Composable
fun SectionLabel(text: String) {
    BasicText(
        text = text,
        style = TextStyle(
            color = AppColors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = DefaultFonts.sansSerif
        )
    )
}

/** One sub-item's text field while editing. */
@Composable
fun SubItemEditor(subItem: TodoSubItem, onContentChange: (String) -> Unit) {
    BasicTextField(
        value = subItem.content ?: "",
        onValueChange = onContentChange,
        modifier = Modifier
            .fillMaxWidth()
            .clip(SmoothCornerShape(20.dp))
            .background(AppColors.surfaceWithAlpha(0.9f))
            .padding(14.dp),
        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif),
        cursorBrush = SolidColor(AppColors.accent)
    )
}

/** The notification permission step: [onGranted] runs once it is held, [onDenied] on refusal. */
@Composable
fun rememberPermissionGatedAction(onGranted: () -> Unit, onDenied: () -> Unit): () -> Unit =
    rememberNotificationPermissionLauncher(onGranted, onDenied)
