/*
 * Shows a reminder bar only when a time is set. The bar is a full-width, 48dp, rounded strip whose
 * tint follows the highlighted flag, with the formatted time on the left and a clear button on the
 * right. Tapping the button calls onClear with null and does nothing else here, so removing the
 * time is left to the caller.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.CornerShape as CornerRadiusShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Because this is an extension on AnimatedVisibilityScope, it can only be called from inside an
 * animated visibility block.
 */
@Composable
internal fun AnimatedVisibilityScope.ReminderTimeContent(
    reminderTime: Long?,
    highlighted: Boolean,
    onClear: (Any?) -> Unit
) {
    // With a null time nothing is emitted at all, not even an empty box.
    if (reminderTime != null) {
        // This uses the device locale and default time zone. The pattern gives a 24-hour clock
        // without seconds, so two reminders within the same minute show identical text.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // The 16dp horizontal padding insets the text from the 20dp rounded ends, and CenterStart
        // centers the row vertically inside the 48dp height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(CornerRadiusShape(20.dp))
                .background(AppColors.brandTint(highlighted, 0.9f))
                .padding(16.dp, 0.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // SpaceBetween pins the label to the start and the clear button to the end, however
            // long the formatted text is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = "提醒时间 " + formatter.format(Date(reminderTime)),
                    style = TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                // Clip comes before clickable so the press indication stays inside the 6dp
                // corners. The padding after clickable widens the tap area beyond the text itself.
                Box(
                    modifier = Modifier
                        .clip(CornerRadiusShape(6.dp))
                        .clickable { onClear(null) }
                        .padding(8.dp, 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    BasicText(
                        text = "清除",
                        style = TextStyle(
                            color = AppColors.red,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}
