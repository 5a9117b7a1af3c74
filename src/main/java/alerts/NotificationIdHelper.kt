package alerts

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.mt.pronto.MainActivity
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.notification.TodoActionReceiver

/**
 * Ids, intents and the analysis-state notification of a todo's live update.
 */
class NotificationIdHelper(val context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun canNotify(): Boolean = notificationManager.areNotificationsEnabled()

    /** Opens MainActivity on the todo, like the reminder's content intent. */
    fun openTodoIntent(todoId: String): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("todo_id", todoId)
        return PendingIntent.getActivity(
            context,
            todoId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    fun retryAnalysisIntent(todoId: String): PendingIntent =
        actionIntent("com.mt.pronto.ACTION_REANALYZE", todoId)

    /**
     * A broadcast to TodoActionReceiver carrying the extras it reads. The action is part of the
     * PendingIntent's identity, so one request code per notification is enough.
     */
    fun actionIntent(
        action: String,
        todoId: String,
        subItemId: String? = null,
        notificationId: Int = todoNotificationId(todoId),
    ): PendingIntent {
        val intent = Intent(context, TodoActionReceiver::class.java)
        intent.action = action
        intent.putExtra("todo_id", todoId)
        if (subItemId != null) intent.putExtra("sub_item_id", subItemId)
        intent.putExtra("notificationId", notificationId)
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Shows "AI 分析中" with a cancel action, or, for a failed analysis, the failure with a retry
     * action, under the todo's live-update id.
     */
    fun showAnalysisState(todo: TodoItem, updateAnalysis: Boolean) {
        if (!canNotify()) return
        val notificationId = todoNotificationId(todo.id)
        val failed = todo.aiAnalysisFailed
        val text = if (failed) "AI 分析失败，点击重新分析" else todo.title
        val builder = NotificationCompat.Builder(context, "todo_live_update_channel")
        builder.setSmallIcon(2131034119)
        builder.setContentTitle(if (failed) todo.title else "AI 分析中")
        builder.setContentText(text)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(openTodoIntent(todo.id))
        builder.setOngoing(true)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        builder.setRequestPromotedOngoing(true)
        builder.setGroup(groupKey(todo))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        if (failed) {
            builder.addAction(2131034119, "重新分析", retryAnalysisIntent(todo.id))
        } else {
            builder.addAction(2131034131, "取消", actionIntent("com.mt.pronto.ACTION_CANCEL_ANALYSIS", todo.id))
        }
        try {
            notificationManager.notify(notificationId, builder.build())
        } catch (_: SecurityException) {
            // 没有通知权限，静默处理
        }
    }

    companion object {
        /** The same int NotificationBuilderHelper derives from the key "todo_<id>". */
        fun todoNotificationId(todoId: String): Int = NotificationBuilderHelper.keyId("todo_$todoId")

        fun groupKey(todo: TodoItem): String = "todo_group_${todo.id}"
    }
}
