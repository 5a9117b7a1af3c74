package alerts

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import reminder.NotificationFactory
import todo.update.TodoUpdate

/**
 * Posts live-update notifications keyed by their TodoUpdate id ("todo_<id>", "subitem_<id>").
 */
class NotificationBuilderHelper(val context: Context) {
    val helper: NotificationManagerCompat = NotificationManagerCompat.from(context)
    private val ids = NotificationIdHelper(context)

    /**
     * A sub-item gets a "完成" action (ACTION_COMPLETE_SUB_ITEM) and, when swiped away,
     * ACTION_DISMISS_SUB_ITEM; a todo gets "完成", "删除" and, when swiped away,
     * ACTION_DISMISS_LIVE_UPDATE.
     */
    fun post(update: TodoUpdate) {
        val notificationId = keyId(update.id)
        val todoId = update.synthesizeSource
        val subItemId = update.subItemId
        val channel = if (subItemId != null) "todo_sub_item_channel" else "todo_live_update_channel"
        val builder = NotificationCompat.Builder(context, channel)
        builder.setSmallIcon(update.kind.icon)
        builder.setContentTitle(update.title)
        builder.setContentText(update.content)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(update.content))
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(ids.openTodoIntent(todoId))
        builder.setOngoing(update.isLiveUpdate)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        builder.setRequestPromotedOngoing(update.isLiveUpdate)
        builder.setSortKey(update.uniqueKey)
        if (subItemId != null) {
            builder.addAction(
                2131034146,
                "完成",
                ids.actionIntent("com.mt.pronto.ACTION_COMPLETE_SUB_ITEM", todoId, subItemId, notificationId),
            )
            builder.setDeleteIntent(
                ids.actionIntent("com.mt.pronto.ACTION_DISMISS_SUB_ITEM", todoId, subItemId, notificationId),
            )
        } else {
            builder.addAction(2131034146, "完成", ids.actionIntent("com.mt.pronto.ACTION_COMPLETE", todoId))
            builder.addAction(2131034131, "删除", ids.actionIntent("com.mt.pronto.ACTION_DELETE", todoId))
            builder.setDeleteIntent(ids.actionIntent("com.mt.pronto.ACTION_DISMISS_LIVE_UPDATE", todoId))
        }
        val imagePath = update.imagePath
        if (!imagePath.isNullOrBlank()) {
            NotificationFactory.decodeSampledBitmap(imagePath)?.let { builder.setLargeIcon(it) }
        }
        try {
            helper.notify(notificationId, builder.build())
        } catch (_: SecurityException) {
            // 没有通知权限，静默处理
        }
    }

    fun show(update: TodoUpdate) {
        post(update)
    }

    fun cancel(key: String) {
        helper.cancel(keyId(key))
    }

    companion object {
        /** The key's hash without its sign bit, as TodoActionReceiver computes it for sub-items. */
        fun keyId(key: String): Int = key.hashCode() and 0x7FFFFFFF
    }
}
