package app.reminder

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The ids the APK download notifications are posted under. */
class UpdateNotificationFactory(val context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    val progressNotificationId = 20001
    val completeNotificationId = 20002
    val failedNotificationId = 20003
}
