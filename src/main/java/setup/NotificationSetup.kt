package setup

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationSetup {
    /**
     * Creates the todo notification channels. The body stood in AbstractUntypedDecoder's companion
     * as createNotificationChannels.
     */
    fun init(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        // The third argument is the platform importance level: 2 (low) here, 4 (high) for live
        // updates, 1 (minimum) for the foreground service and 3 (default) for sub-items.
        val persistentChannel = NotificationChannel("todo_persistent_channel", "\u8bb0\u5fc6\u63d0\u9192", 2)
        persistentChannel.description = "\u6301\u7eed\u6027\u8bb0\u5fc6\u4e8b\u9879\u901a\u77e5"
        persistentChannel.setShowBadge(false)
        // Visibility 1 shows the full notification on the lock screen; the foreground channel's -1
        // hides it there.
        persistentChannel.lockscreenVisibility = 1
        val liveUpdateChannel = NotificationChannel("todo_live_update_channel", "\u5b9e\u65f6\u52a8\u6001", 4)
        liveUpdateChannel.description = "Live Updates \u5b9e\u65f6\u52a8\u6001\u901a\u77e5"
        liveUpdateChannel.setShowBadge(true)
        liveUpdateChannel.lockscreenVisibility = 1
        val foregroundChannel =
            NotificationChannel("todo_foreground_service_channel", "\u540e\u53f0\u670d\u52a1", 1)
        foregroundChannel.description = "\u540e\u53f0\u670d\u52a1\u901a\u77e5"
        foregroundChannel.setShowBadge(false)
        foregroundChannel.lockscreenVisibility = -1
        foregroundChannel.enableLights(false)
        foregroundChannel.enableVibration(false)
        foregroundChannel.setSound(null, null)
        val subItemChannel = NotificationChannel("todo_sub_item_channel", "\u5f85\u529e\u5b50\u9879", 3)
        subItemChannel.description =
            "\u5feb\u9012\u53d6\u4ef6\u7801\u3001\u53d6\u9910\u7801\u7b49\u5b50\u9879\u901a\u77e5"
        subItemChannel.enableLights(true)
        subItemChannel.enableVibration(true)
        subItemChannel.setShowBadge(true)
        // Once a channel id exists, the platform keeps its importance and the user's settings, so
        // changes to those values reach only fresh installs or new ids; names and descriptions do
        // update.
        manager.createNotificationChannels(
            listOf(persistentChannel, liveUpdateChannel, foregroundChannel, subItemChannel)
        )
    }
}
