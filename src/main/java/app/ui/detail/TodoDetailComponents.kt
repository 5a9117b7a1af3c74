/*
 * Provides two small Compose pieces: a pill-shaped clickable text button with a fixed label, and a
 * section heading. Both draw their text with BasicText in the app's sans-serif font and colors.
 */
package app.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

// 待办详情页复用的通用 UI 组件。

/**
 * 胶囊按钮。
 */
@Composable
fun CapsuleActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = AppColors.blue
) {
    // Remembered so the same interaction source is kept across recompositions of this button.
    val interaction = remember { MutableInteractionSource() }
    // RoundedCornerShape(50) means a 50 percent corner radius, so the ends stay fully round at any
    // height; indication is null, so a press shows no ripple or highlight.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        // The label color comes from the color parameter, which defaults to AppColors.blue, so
        // callers can recolor it.
        BasicText(
            text = "添加",
            style = TextStyle(
                color = color,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}

/**
 * 区块标题。
 */
@Composable
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    // The 6.dp horizontal padding is chained after the caller's modifier, so it applies inside
    // whatever size the caller set.
    BasicText(
        text = title,
        style = TextStyle(
            color = AppColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = DefaultFonts.sansSerif
        ),
        modifier = modifier.padding(horizontal = 6.dp)
    )
}
