/*
 * Draws a one-line banner that shows a reminder time next to a clear action, as content for an
 * AnimatedVisibility block. The class captures the time, the overdue flag and the clear callback.
 * Its invoke extension on AnimatedVisibilityScope lays out a rounded 48dp box, and the row inside
 * places the formatted time at the start and the clear button at the end.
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
import app.ui.shape.RoundedShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReminderBanner(private val reminderTime: Long?,
    private val isOverdue: Boolean,
    private val onClear: (Long?) -> Unit) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Copied to a local so the null check smart-casts it to Long for Date below; a null time
        // renders nothing at all.
        val reminderTime = reminderTime
        if (reminderTime == null) return
        // Built on each recomposition; minute precision, using the device's default locale and
        // time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // The tint changes with the overdue flag.
        val containerColor = AppColors.brandTint(isOverdue, 0.9f)

        // Modifier order matters: clip before background rounds the fill, and padding comes last
        // so it insets only the content.
        Box(
            modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedShape(20.dp)).background(containerColor)
                .padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                BasicText(
                    text = "提醒时间 ${dateFormat.format(Date(reminderTime))}",
                    style = TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.fontFamily,
                    ),
                )

                // Clip comes before clickable, so the press ripple stays inside the 6dp corners.
                // Padding after clickable enlarges the tap target. A tap passes null to onClear.
                Box(
                    modifier = Modifier.clip(RoundedShape(6.dp)).clickable(onClick = { onClear(null) })
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    BasicText(
                        text = "清除",
                        style = TextStyle(
                            color = AppColors.red,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = DefaultFonts.fontFamily,
                        ),
                    )
                }
            }
        }

    }
}
