/*
 * Wraps NotificationManagerCompat for the given context so that callers post, replace or remove a
 * notification by its integer id alone.
 */
package notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts and cancels the app's notifications by id. */
class NotificationHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun notify(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }

    fun cancel(id: Int) {
        manager.cancel(id)
    }
}
