package app.reminder

import alerts.NotificationBuilderHelper
import alerts.NotificationIdHelper
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.mt.pronto.ImagePreviewActivity
import com.mt.pronto.MainActivity
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.notification.ReminderReceiver
import com.mt.pronto.notification.TodoActionReceiver
import com.mt.pronto.update.ApkDownloadCancelReceiver
import todo.display.TodoMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ai.todo.analysis.TodoRepository
import reminder.NotificationCallback
import reminder.NotificationFactory
import setup.NotificationSetup

/**
 * The constructor sets up all helpers and runs NotificationSetup.init, so building this class must
 * come before any notification call.
 */
class TodoNotificationManager(
    context: Context,
    val repository: TodoRepository,
) {
    val notifier = NotificationBuilderHelper(context)
    private val channelHelper = NotificationIdHelper(context)
    private val liveUpdateNotifier = NotificationFactory(context, 0)
    private val reminderNotifier = NotificationFactory(context, 1)
    private val updateNotifier = UpdateNotificationFactory(context)

    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs in the scope; IO suits
     * the repository reads done in it.
     */
    val scope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO,
        )

    init {
        NotificationSetup.init(context)
    }

    /**
     * Schedules through reminderNotifier with callback argument 0, whereas dispatchNotifications
     * passes 1 for the same kind of schedule.
     */
    fun showTodoNotification(todo: TodoItem) {
        reminderNotifier.schedule(
            todo,
            NotificationCallback(this, 0),
        )
    }

    suspend fun showLiveUpdate(
        todo: TodoItem,
        updateAnalysis: Boolean,
    ) {
        showLiveUpdateWithSubItems(todo, updateAnalysis)
    }

    /**
     * Decides in a fixed order. A dismissed parent shows nothing. Otherwise each visible sub-item
     * is posted and the parent is skipped. Otherwise the parent itself is posted when no analysis
     * is involved, and the analysis state is shown when one is. For example, a parent with two
     * STATUS_BAR sub-items, one of them completed, posts only the open one.
     */
    suspend fun showLiveUpdateWithSubItems(
        parentTodo: TodoItem,
        updateAnalysis: Boolean,
    ) {
        // 用户已划掉该通知时不再显示
        if (parentTodo.notificationDismissedAt != null) return
        val subItems = repository.getSubItems(parentTodo.id)
        val visible =
            subItems.filter {
                // The same three tests are used by dispatchNotifications; if one changes, the
                // other must change too, or the two paths will show different sub-items.
                it.triggerUi == "STATUS_BAR" &&
                    !it.isCompleted &&
                    it.notificationDismissedAt == null
            }
        if (visible.isNotEmpty()) {
            visible.forEach { subItem ->
                notifier.post(TodoMapper.forSubItem(subItem, parentTodo))
            }
            return
        }
        // Any one of the three flags sends the parent to showAnalysisState. For example,
        // isAIAnalyzing being true reaches it even when updateAnalysis is false.
        if (!updateAnalysis && !parentTodo.isAIAnalyzing && !parentTodo.aiAnalysisFailed) {
            notifier.post(TodoMapper.forTodo(parentTodo))
            return
        }
        channelHelper.showAnalysisState(
            parentTodo,
            updateAnalysis,
        )
    }

    fun showAnalyzingNotification(todo: TodoItem) {
        val helper = channelHelper
        val androidManager = helper.notificationManager
        if (!helper.canNotify()) return
        // The same id is used by showAnalysisFailedNotification, dispatchNotifications and
        // isNotificationActive, so these methods replace, cancel and find one another's
        // notification.
        val notificationId = NotificationIdHelper.todoNotificationId(todo.id)
        val pendingIntent = helper.openTodoIntent(todo.id)
        val builder =
            NotificationCompat.Builder(
                helper.context,
                "todo_live_update_channel",
            )
        builder.setSmallIcon(2131034119)
        builder.setContentTitle("AI 分析中")
        builder.setContentText(todo.title)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(false)
        // Ongoing and not auto-cancelled, so tapping it does not remove it; it stays until its id
        // is cancelled, as dispatchNotifications does.
        builder.setOngoing(true)
        builder.setShowWhen(false)
        // Later posts under the same id update the notification without sounding again.
        builder.setOnlyAlertOnce(true)
        builder.f()
        builder.setGroup(NotificationIdHelper.groupKey(todo))
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText(todo.title),
        )
        try {
            // Cancelling first removes any notification with this id, so a fresh one is posted
            // instead of the old one being updated in place.
            androidManager.cancel(notificationId)
            androidManager.notify(
                notificationId,
                builder.build(),
            )
        } catch (_: Exception) {
            // 通知发送失败，静默处理
        }
    }

    fun showAnalysisFailedNotification(todo: TodoItem) {
        val helper = channelHelper
        val androidManager = helper.notificationManager
        if (!helper.canNotify()) return
        val notificationId = NotificationIdHelper.todoNotificationId(todo.id)
        val openAppIntent = helper.openTodoIntent(todo.id)
        val retryIntent = helper.retryAnalysisIntent(todo.id)
        val builder =
            NotificationCompat.Builder(
                helper.context,
                "todo_live_update_channel",
            )
        builder.setSmallIcon(2131034119)
        builder.setContentTitle(todo.title)
        builder.setContentText("AI 分析失败，点击重新分析")
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(openAppIntent)
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        builder.f()
        builder.setGroup(NotificationIdHelper.groupKey(todo))
        builder.addAction(
            2131034119,
            "重新分析",
            retryIntent,
        )
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText("AI 分析失败，点击重新分析"),
        )
        try {
            androidManager.cancel(notificationId)
            androidManager.notify(
                notificationId,
                builder.build(),
            )
        } catch (_: Exception) {
            // 通知发送失败，静默处理
        }
    }

    /**
     * filePath may be null and is passed on as the install_apk_path extra as it is.
     */
    fun showDownloadCompleteNotification(
        versionName: String,
        filePath: String?,
    ) {
        val factory = updateNotifier
        val context = factory.context
        val intent = Intent(context, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are cleared and the
        // existing instance receives this intent instead of a new one starting.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("show_update_dialog", true)
        intent.putExtra("install_apk_path", filePath)
        // All three update notifications build a MainActivity PendingIntent with request code 0.
        // Extras do not set PendingIntents apart, so FLAG_UPDATE_CURRENT makes the extras of the
        // most recently built one apply to all of them.
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val builder = NotificationCompat.Builder(context, "todo_live_update_channel")
        builder.setSmallIcon(2131034171)
        builder.setContentTitle("下载完成")
        builder.setContentText("点击安装 v$versionName 更新")
        builder.setContentIntent(contentIntent)
        builder.setAutoCancel(false)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setWhen(System.currentTimeMillis())
        builder.setShowWhen(true)
        builder.setGroup("0")
        builder.setOngoing(true)
        builder.f()
        val notification = builder.build()
        // The id comes from the factory, so clearUpdateNotifications can remove this notification.
        factory.notificationManager.notify(factory.completeNotificationId, notification)
    }

    fun showDownloadFailedNotification(versionName: String) {
        val factory = updateNotifier
        val context = factory.context
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("show_update_dialog", true)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val builder = NotificationCompat.Builder(context, "todo_live_update_channel")
        builder.setSmallIcon(2131034167)
        builder.setContentTitle("下载失败")
        builder.setContentText("v$versionName 下载失败，点击重试")
        builder.setContentIntent(contentIntent)
        builder.setAutoCancel(false)
        builder.setCategory(NotificationCompat.CATEGORY_STATUS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setWhen(System.currentTimeMillis())
        builder.setShowWhen(true)
        builder.setGroup("0")
        builder.setOngoing(true)
        builder.f()
        val notification = builder.build()
        factory.notificationManager.notify(factory.failedNotificationId, notification)
    }

    /**
     * Builds the notification but does not post it; the returned ForegroundInfo carries it with
     * the factory's progress id, so clearUpdateNotifications can cancel it.
     */
    fun buildDownloadProgressNotification(
        progress: Int,
        versionName: String,
    ): ForegroundInfo {
        val factory = updateNotifier
        val context = factory.context
        val cancelIntent = Intent(context, ApkDownloadCancelReceiver::class.java)
        cancelIntent.action = "com.mt.pronto.ACTION_CANCEL_DOWNLOAD"
        val cancelAction =
            PendingIntent.getBroadcast(
                context,
                0,
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val openIntent = Intent(context, MainActivity::class.java)
        openIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        openIntent.putExtra("show_update_dialog", true)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val builder = NotificationCompat.Builder(context, "todo_live_update_channel")
        builder.setSmallIcon(2131034165)
        builder.setContentTitle("正在下载")
        // Progress is read against a maximum of 100. For example, progress 45 with versionName 2.0
        // shows "v2.0 45%" and fills the bar to 45 of 100.
        builder.setContentText("v$versionName $progress%")
        builder.setContentIntent(contentIntent)
        builder.setProgress(100, progress, false)
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setOngoing(true)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        // Silent and alert-once, so frequent progress updates make no sound.
        builder.setSilent(true)
        builder.f()
        builder.setGroup("0")
        // The cancel button sends a broadcast with the cancel-download action to
        // ApkDownloadCancelReceiver.
        builder.addAction(2131034131, "取消", cancelAction)
        val notification = builder.build()
        return ForegroundInfo(factory.progressNotificationId, notification, 1)
    }

    fun showReminderNotification(item: TodoItem) {
        val factory = reminderNotifier
        val notificationId = NotificationFactory.notificationId(item.id, NotificationIdType.REMINDER)
        val context = factory.context
        val todoId = item.id
        val openIntent = Intent(context, MainActivity::class.java)
        openIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        openIntent.putExtra("todo_id", todoId)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                todoId.hashCode(),
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val completeIntent = Intent(context, TodoActionReceiver::class.java)
        completeIntent.action = "com.mt.pronto.ACTION_COMPLETE"
        completeIntent.putExtra("todo_id", todoId)
        // Carries the notification id so the receiver can act on this exact notification.
        completeIntent.putExtra("notificationId", notificationId)
        val completeAction =
            PendingIntent.getBroadcast(
                context,
                todoId.hashCode() * 10,
                completeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val text = NotificationFactory.reminderText(item)
        val builder = NotificationCompat.Builder(context, "todo_live_update_channel")
        // 按分类选择小图标
        val icon =
            when (item.categoryEnum) {
                TodoCategory.DINING -> 2131034206
                TodoCategory.DELIVERY -> 2131034204
                TodoCategory.COUPON -> 2131034202
                TodoCategory.TICKET -> 2131034216
                TodoCategory.QUEUE -> 2131034213
                TodoCategory.BOOKING -> 2131034200
                TodoCategory.WORK_TODO -> 2131034222
                TodoCategory.WORK_SCHEDULE -> 2131034220
                TodoCategory.NOTES -> 2131034211
            }
        builder.setSmallIcon(icon)
        builder.setContentTitle(item.title)
        builder.setContentText(text)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_REMINDER)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(contentIntent)
        // Unlike the analysis notifications, tapping this one removes it.
        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        builder.setShowWhen(true)
        // Uses the default sound, vibration and lights.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        builder.addAction(2131034146, "完成", completeAction)
        if (item.hasImage()) {
            val imageTodoId = item.id
            // Relies on hasImage() being true only when imagePath is non-null; otherwise !!
            // throws.
            val imagePath = item.imagePath!!
            val previewIntent = Intent(context, ImagePreviewActivity::class.java)
            previewIntent.putExtra("todo_id", imageTodoId)
            previewIntent.putExtra("image_path", imagePath)
            previewIntent.putExtra("from_notification", true)
            // Starts the preview in a fresh task, clearing any task the activity already had.
            previewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val viewImageAction =
                PendingIntent.getActivity(
                    context,
                    imageTodoId.hashCode() * 10 + 5,
                    previewIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.addAction(2131034191, "查看图片", viewImageAction)
            try {
                // If the bitmap is null or loading throws, the BigTextStyle set earlier stays. On
                // success BigPictureStyle replaces it, and the typed null hides the large icon
                // while the notification is expanded.
                val bitmap = NotificationFactory.loadBitmap(item.imagePath)
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?),
                    )
                }
            } catch (_: Exception) {
                // 图片加载失败时仍发送文字通知
            }
        }
        // Only SecurityException is caught here, whereas the analysis methods catch every
        // Exception.
        try {
            factory.notificationManager.notify(notificationId, builder.build())
        } catch (_: SecurityException) {
            // 没有通知权限，静默处理
        }
    }

    /**
     * The parent key is cancelled at once, but sub-items are cancelled only after the repository
     * read in scope, so this returns before they are gone.
     */
    fun dismissTodoNotification(todoId: String) {
        val notificationKey = "todo_$todoId"
        notifier.cancel(notificationKey)
        scope.launch {
            repository.getSubItems(todoId).forEach { subItem ->
                notifier.cancel("subitem_${subItem.id}")
            }
        }
    }

    fun cancelTodoNotifications(todoId: String) {
        val notificationKey = "todo_$todoId"
        notifier.cancel(notificationKey)
        val factory = liveUpdateNotifier
        val persistentId = NotificationFactory.reminderId(todoId, ReminderIdType.PERSISTENT)
        val liveUpdateId = NotificationFactory.reminderId(todoId, ReminderIdType.LIVE_UPDATE)
        val reminderId = NotificationFactory.reminderId(todoId, ReminderIdType.REMINDER)
        val manager = factory.notificationManager
        manager.cancel(persistentId)
        manager.cancel(liveUpdateId)
        manager.cancel(reminderId)
        val context = factory.context
        // AlarmManager.cancel matches by request code and intent identity (component and action),
        // not by extras, so this intent must match the one that set the alarm.
        val reminderIntent = Intent(context, ReminderReceiver::class.java)
        reminderIntent.action = "com.mt.pronto.ACTION_REMINDER"
        reminderIntent.putExtra("todo_id", todoId)
        val reminderAlarm =
            PendingIntent.getBroadcast(
                context,
                NotificationFactory.reminderId(todoId, ReminderIdType.REMINDER_REQUEST),
                reminderIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        factory.alarmManager.cancel(reminderAlarm)
        scope.launch {
            repository.getSubItems(todoId).forEach { subItem ->
                notifier.cancel("subitem_${subItem.id}")
            }
        }
        reminderNotifier.cancel(todoId)
    }

    /**
     * Only the reminderNotifier step of cancelTodoNotifications; notifications already shown are
     * left alone.
     */
    fun cancelLiveUpdate(todoId: String) {
        reminderNotifier.cancel(todoId)
    }

    fun cancelSubItemNotification(subItemId: String) {
        val subItemNotificationKey = "subitem_$subItemId"
        notifier.cancel(subItemNotificationKey)
    }

    /**
     * Returns without doing anything for an unknown id. Otherwise it clears the parent key, the
     * system id and every sub-item key, including completed ones, before deciding what to show
     * again. Unlike showLiveUpdateWithSubItems, a dismissed parent does not stop its sub-items
     * here, there is no analysis branch, and the parent is posted only when isLiveUpdate is set.
     */
    suspend fun dispatchNotifications(todoId: String) {
        val todo = repository.getTodo(todoId) ?: return
        val todoNotificationKey = "todo_$todoId"
        notifier.cancel(todoNotificationKey)
        val systemNotificationId = NotificationIdHelper.todoNotificationId(todoId)
        channelHelper.notificationManager.cancel(systemNotificationId)
        val subItems = repository.getSubItems(todoId)
        subItems.forEach { subItem ->
            val subItemNotificationKey = "subitem_${subItem.id}"
            notifier.cancel(subItemNotificationKey)
        }
        // 提醒时间未到时改为按时提醒
        if (
            todo.reminderTime != null &&
            todo.reminderTime > System.currentTimeMillis()
        ) {
            // A future reminder, such as now plus 60000 ms, only schedules through
            // reminderNotifier; nothing is posted now.
            reminderNotifier.schedule(
                todo,
                NotificationCallback(this, 1),
            )
            return
        }
        val repeatSubItems =
            subItems.filter {
                it.triggerUi == "STATUS_BAR" &&
                    !it.isCompleted &&
                    it.notificationDismissedAt == null
            }
        if (repeatSubItems.isNotEmpty()) {
            repeatSubItems.forEach { subItem ->
                notifier.post(
                    TodoMapper.forSubItem(subItem, todo),
                )
            }
            return
        }
        if (todo.isLiveUpdate && todo.notificationDismissedAt == null) {
            notifier.post(
                TodoMapper.forTodo(todo),
            )
        }
    }

    fun isNotificationActive(todoId: String): Boolean {
        val targetId = NotificationIdHelper.todoNotificationId(todoId)
        // Looks only at this app's currently shown notifications and compares the id alone.
        return channelHelper.notificationManager.activeNotifications.any { it.id == targetId }
    }

    /**
     * Cancelling an id that is not showing does nothing, so this can be called at any time.
     */
    fun clearUpdateNotifications() {
        val factory = updateNotifier
        val manager = factory.notificationManager
        manager.cancel(factory.progressNotificationId)
        manager.cancel(factory.completeNotificationId)
        manager.cancel(factory.failedNotificationId)
    }

    // The names the app's other callers use for the members above.

    fun scheduleReminder(todo: TodoItem) {
        // Only schedules; nothing is shown now.
        showTodoNotification(todo)
    }

    /** Arms the alarms of the todos whose reminder is still ahead. */
    fun scheduleTodoReminders(todos: List<TodoItem>) {
        val now = System.currentTimeMillis()
        todos.filter { it.reminderTime != null && it.reminderTime > now }.forEach { showTodoNotification(it) }
    }

    /** Removes the alarms of the todos whose reminder time has passed. */
    fun cancelOutdatedReminders(todos: List<TodoItem>) {
        val now = System.currentTimeMillis()
        // Cancels only the reminderNotifier schedule, not the notifications or the alarm that
        // cancelTodoNotifications clears.
        todos.filter { it.reminderTime != null && it.reminderTime <= now }.forEach { reminderNotifier.cancel(it.id) }
    }

    fun cancelReminder(todoId: String) {
        cancelTodoNotifications(todoId)
    }

    fun cancelReminder(todo: TodoItem) {
        cancelTodoNotifications(todo.id)
    }

    /**
     * Each id runs the full cancel and launches its own sub-item coroutine; a duplicate id simply
     * repeats the cancels.
     */
    fun cancelReminders(todoIds: Collection<String>) {
        todoIds.forEach { cancelTodoNotifications(it) }
    }

    /** Shows the live update now, or at the reminder time when that is still ahead. */
    suspend fun rescheduleLiveUpdate(todo: TodoItem) {
        dispatchNotifications(todo.id)
    }

    suspend fun schedule(todo: TodoItem) {
        dispatchNotifications(todo.id)
    }

    suspend fun refreshTodoNotification(todoId: String) {
        dispatchNotifications(todoId)
    }

    suspend fun dispatchNotifications(
        todo: TodoItem,
        updateAnalysis: Boolean,
    ) {
        // updateAnalysis is ignored; this path never reaches the analysis-state display.
        dispatchNotifications(todo.id)
    }

    suspend fun showLiveUpdate(todo: TodoItem) {
        showLiveUpdate(todo, false)
    }

    suspend fun showLiveNotification(
        todo: TodoItem,
        showImmediately: Boolean,
    ) {
        // showImmediately is ignored, and analysis is not updated.
        showLiveUpdate(todo, false)
    }

    suspend fun updateLiveNotification(
        todo: TodoItem,
        updateAnalysis: Boolean,
    ) {
        showLiveUpdate(todo, updateAnalysis)
    }

    fun isNotificationShowing(todoId: String): Boolean = isNotificationActive(todoId)

    fun reset() {
        clearUpdateNotifications()
    }
}
