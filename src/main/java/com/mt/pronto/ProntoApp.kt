/*
 * Holds process-wide state for the app: lazily built dependencies, Compose settings state loaded
 * from the "prefs" preferences, and a long-lived IO coroutine scope. onCreate wires up the worker
 * dependency factory and the crash handler, loads settings and launches the background jobs. It
 * then cleans the downloads folder, creates the notification channels and registers lifecycle and
 * Shizuku listeners. The companion functions take the app explicitly and react to finished AI
 * work, restore notifications and queue analysis through aiService. The update checks write their
 * results through saveUpdateState and saveLastCheckTime, which keep memory and preferences in
 * step.
 */
package com.mt.pronto

import app.aiworker.AnalysisScheduler
import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import app.calendar.CardJsonBuilder
import com.mt.pronto.data.model.TodoItem
import app.ui2.AiWorkObserver
import app.ui2.BoundedStringSet
import app.ui2.DelayedStartupTask
import app.ui2.ResumeAiAnalysisJob
import app.ui2.StartMcpServiceIfEnabled
import app.ui2.ThemeConfig
import app.crash.CrashHandler
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleObserver
import app.reminder.TodoNotificationManager
import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.TodoRepository
import ai.todo.analysis.AgreementStore
import app.ui2.AppDependencyProvider
import com.mt.pronto.data.db.TodoDatabase
import com.mt.pronto.data.backup.BackupManager
import rikka.shizuku.Shizuku
import app.shizuku.ShizukuState
import app.update.AppUpdateInfo
import app.update.DefaultInstance
import app.update.UpdateAvailable
import app.update.UpdateError
import app.update.UpdateManager
import versioning.VersionUtils

open class ProntoApp : Application() {
    /**
     * SupervisorJob lets one failing child coroutine end without cancelling the others launched
     * here. Dispatchers.IO keeps database and file work off the main thread.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The name MainActivity uses for [todoRepository]. */
    fun repository(): TodoRepository = todoRepository

    /** The name the screens and ui2 jobs use for [appScope]. */
    val applicationScope: CoroutineScope get() = appScope

    /** Member form of [Companion.scheduleAiAnalysis], as the share, screenshot and add jobs call it. */
    fun scheduleAiAnalysis(todoId: String, imagePath: String?, text: String?, priority: Float) =
        scheduleAiAnalysis(this, todoId, imagePath, text, priority)

    companion object {
        // Assigned as the first step of onCreate; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var instance: ProntoApp

        /**
         * Handles a failed AI analysis work: marks the todo as analyzed and refreshes its
         * live update notification when it uses live update and has no reminder time.
         */
        suspend fun handleAnalysisError(app: ProntoApp, workInfo: WorkInfo) {
            val todoId = workInfo.outputData.getString("todo_id") ?: return
            if (todoId.isBlank()) return
            val fallbackMessage = "分析失败"
            try {
                val errorMessage = workInfo.outputData.getString("error_message") ?: fallbackMessage
                val todo = app.todoRepository.getTodoById(todoId) ?: return
                val updated = todo.copy(
                    isAIAnalyzing = false,
                    aiAnalyzedAt = System.currentTimeMillis()
                )
                app.todoRepository.updateTodo(updated)
                if (updated.isLiveUpdate && updated.reminderTime == null) {
                    app.notificationScheduler.updateLiveNotification(updated, true)
                }
                "WorkManager failure processed for todo $todoId: $errorMessage"
            } catch (e: Exception) {
            }
        }

        /**
         * Handles a successful AI analysis work; the worker has already saved the result.
         */
        fun onAnalysisSuccess(app: ProntoApp, workInfo: WorkInfo) {
            val todoId = workInfo.outputData.getString("todo_id") ?: return
            if (todoId.isBlank()) return
            "WorkManager success for todo $todoId (result already saved by Worker)"
        }

        /**
         * Restores live update notifications and reminder alarms for all eligible todos.
         */
        suspend fun restoreLiveNotifications(app: ProntoApp) {
            try {
                val allTodos = app.todoRepository.todoDao.getAllTodosList()
                val liveNotificationTodos = allTodos.filter { it.isLiveUpdate && !it.isCompleted && !it.isAIAnalyzing && it.reminderTime == null }
                "Restoring ${liveNotificationTodos.size} live update notifications (excluding timed reminders)"
                for (todo in liveNotificationTodos) {
                    if (!app.notificationScheduler.isNotificationShowing(todo.id)) {
                        app.notificationScheduler.showLiveNotification(todo, showImmediately = false)
                    }
                }
                val currentTime = System.currentTimeMillis()
                val timedReminderTodos = allTodos.filter { it.isLiveUpdate && !it.isCompleted && !it.isAIAnalyzing && it.reminderTime != null }
                "Rescheduling ${timedReminderTodos.size} timed reminders"
                for (todo in timedReminderTodos) {
                    val reminderMs = todo.reminderTime?.toLong() ?: continue
                    if (reminderMs > currentTime) {
                        app.notificationScheduler.scheduleReminder(todo)
                    } else {
                        "Skipping expired reminder for todo ${todo.id}, reminderTime=$reminderMs"
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Resumes AI analysis for a todo by resolving the best-available input text
         * (text extracted from the raw JSON > AI source text > display content >
         * "title\ndescription" for todos without an image; none for image todos).
         */
        fun resumeAiAnalysis(app: ProntoApp, todo: TodoItem) {
            val isImageTodo = !todo.imagePath.isNullOrBlank()
            val inputText = CardJsonBuilder.extractUserDescription(todo.rawJson)?.takeIf { it.isNotBlank() }
                ?: todo.aiSourceText?.takeIf { it.isNotBlank() }
                ?: todo.displayContent?.takeIf { it.isNotBlank() }
                ?: if (isImageTodo) null else "${todo.title}\n${todo.description.orEmpty()}"
            // Unlike scheduleAiAnalysis, where forceModel defaults to false, resuming always uses
            // a 0.5 threshold and forceModel = true.
            app.aiService.scheduleAnalysis(
                todoId = todo.id,
                imagePath = todo.imagePath,
                text = inputText,
                confidenceThreshold = 0.5f,
                forceModel = true
            )
            "Resumed AI analysis for todo ${todo.id} via WorkManager"
        }

        /**
         * Schedules AI analysis for a todo through WorkManager.
         */
        fun scheduleAiAnalysis(
            app: ProntoApp,
            todoId: String,
            imagePath: String?,
            text: String?,
            priority: Float,
            rawJson: String? = null,
            forceSchedule: Boolean = false
        ) {
            "Scheduling AI analysis via WorkManager for todo $todoId (immediate=true, forceSchedule=$forceSchedule)"
            // The priority argument is passed on as the confidence threshold.
            app.aiService.scheduleAnalysis(
                todoId = todoId,
                imagePath = imagePath,
                text = text,
                confidenceThreshold = priority,
                forceModel = forceSchedule,
                rawJson = rawJson
            )
        }
    }

    /**
     * Built on first access by invoking an AppDependencyProvider created with this app and a
     * selector; by lazy synchronizes, so concurrent first readers share one instance.
     */
    val database by lazy { AppDependencyProvider(this, 0)() as TodoDatabase }

    /** The name MCPService uses for [database]. */
    val todoDatabase: TodoDatabase get() = database

    /**
     * Same pattern as database; the cast throws ClassCastException if the provider returns some
     * other type.
     */
    val todoRepository: TodoRepository by lazy {
        AppDependencyProvider(this, 1)() as TodoRepository
    }

    val notificationScheduler: TodoNotificationManager by lazy {
        AppDependencyProvider(this, 2)() as TodoNotificationManager
    }

    /**
     * Unlike its neighbours, this store is constructed directly from the app.
     */
    val aiRepository: AiSettingsStore by lazy { AiSettingsStore(this) }

    val settingsStore by lazy { AppDependencyProvider(this, 6)() as AgreementStore }

    val backupManager by lazy { BackupManager(this) }

    val aiService: AnalysisScheduler by lazy { AppDependencyProvider(this, 9)() as AnalysisScheduler }

    /**
     * These defaults apply until onCreate overwrites them from preferences; the fallback color
     * used there is the same value.
     */
    val themeColor = androidx.compose.runtime.mutableStateOf(Color(0xFFF2F2F7))
    val darkMode = androidx.compose.runtime.mutableStateOf(ThemeConfig.SYSTEM)
    val globalThemeColorEnabled = androidx.compose.runtime.mutableStateOf(false)
    val defaultLiveUpdateEnabled = androidx.compose.runtime.mutableStateOf(true)
    val autoReadClipboard = androidx.compose.runtime.mutableStateOf(false)
    val aiAutoLiveUpdate = androidx.compose.runtime.mutableStateOf(false)
    val shareDirectAiAnalysis = androidx.compose.runtime.mutableStateOf(false)
    val screenshotAutoAiAnalysis = androidx.compose.runtime.mutableStateOf(false)
    val screenshotBackgroundAnalysis = androidx.compose.runtime.mutableStateOf(false)
    val hideFromRecents = androidx.compose.runtime.mutableStateOf(false)

    val autoCheckUpdate = androidx.compose.runtime.mutableStateOf(true)
    val updateReminder = androidx.compose.runtime.mutableStateOf(true)
    val homeUpdateDialog = androidx.compose.runtime.mutableStateOf(true)
    val betaUpdate = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Zero means no check has been recorded, so the first checkForUpdate always passes the 12-hour
     * throttle.
     */
    val lastUpdateCheckTime = androidx.compose.runtime.mutableStateOf(0L)
    val hasAvailableUpdate = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Kept only in memory; after a restart hasAvailableUpdate can be restored as true while this
     * stays null.
     */
    val updateInfo = androidx.compose.runtime.mutableStateOf<AppUpdateInfo?>(null)
    /**
     * Holds the first downloaded APK file and its version string that is newer than the installed
     * build, as picked in autoCheckUpdate.
     */
    val selectedFile = androidx.compose.runtime.mutableStateOf<Pair<File, String>?>(null)
    /**
     * Set once autoCheckUpdate reaches its network check, so later calls in the same process
     * return null.
     */
    var autoCheckStarted: Boolean = false
    val tabOrder = androidx.compose.runtime.mutableStateOf<List<String>>(listOf("HOME", "GROUP", "TIMELINE"))
    val reducedMotionEnabled = androidx.compose.runtime.mutableStateOf(false)
    val predictiveBackEnabled = androidx.compose.runtime.mutableStateOf(true)
    val showDivider = androidx.compose.runtime.mutableStateOf(true)

    /**
     * The synchronized wrapper serializes single add, remove and contains calls from coroutines on
     * IO threads; iterating it still requires holding its lock.
     */
    val processingTodos = Collections.synchronizedSet(BoundedStringSet())

    /**
     * Checks for updates at most every 12 hours while automatic checks are enabled,
     * stores the result and shows a notification when a newer version is found.
     * Returns the update info, or null when there is none.
     */
    suspend fun checkForUpdate(): AppUpdateInfo? {
        // When automatic checks are off, nothing is fetched and stored state is left as it is.
        if (!autoCheckUpdate.value) {
            return null
        }

        val lastCheckTime = lastUpdateCheckTime.value
        val currentTime = System.currentTimeMillis()
        // 43,200,000 ms is 12 hours. A check made 1 hour ago gives 3,600,000 < 43,200,000, so this
        // returns null.
        if (currentTime - lastCheckTime < 43200000L) {
            return null
        }

        return try {
            // betaUpdate decides whether beta releases count as available updates.
            val result = UpdateManager.checkForUpdate(this, betaUpdate.value)

            when (result) {
                is UpdateAvailable -> {
                    // State and time are saved before the notification, so the UI already shows
                    // the update when the user taps it.
                    saveUpdateState(true, result.updateInfo)
                    saveLastCheckTime(currentTime)
                    showUpdateNotification(result.updateInfo)
                    result.updateInfo
                }
                is DefaultInstance -> {
                    saveUpdateState(false, null)
                    saveLastCheckTime(currentTime)
                    null
                }
                is UpdateError -> {
                    // An error saves no check time, so the next call tries again without waiting
                    // 12 hours.
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Marks an already downloaded newer APK as an available update, then checks for
     * updates once per process while automatic checks are enabled and stores the result.
     * Returns the update info, or null when there is none.
     */
    suspend fun autoCheckUpdate(): AppUpdateInfo? {
        // Runs on every call, even when automatic checks are disabled, so a finished download is
        // still offered.
        val downloadedUpdates = VersionUtils.listDownloadedUpdates(this)
        // compareVersions(version) > 0 marks a version newer than the installed one; only the
        // first match in list order is taken.
        val firstNewerVersion = downloadedUpdates.firstOrNull { (_, version) ->
            VersionUtils.compareVersions(version) > 0
        }
        // Assigned even when null, which clears an earlier selection whose file is no longer
        // newer.
        selectedFile.value = firstNewerVersion
        if (firstNewerVersion != null) {
            hasAvailableUpdate.value = true
        }

        // Checking the flag here limits the network check to once per process.
        if (!autoCheckUpdate.value || autoCheckStarted) {
            return null
        }

        autoCheckStarted = true
        // Unlike checkForUpdate, this path ignores the 12-hour throttle and posts no notification,
        // but it still records the check time.
        return try {
            val result = UpdateManager.checkForUpdate(this, betaUpdate.value)

            when (result) {
                is UpdateAvailable -> {
                    saveUpdateState(true, result.updateInfo)
                    saveLastCheckTime(System.currentTimeMillis())
                    result.updateInfo
                }
                is DefaultInstance -> {
                    saveUpdateState(false, null)
                    saveLastCheckTime(System.currentTimeMillis())
                    null
                }
                is UpdateError -> {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the boolean is persisted; the update info lives in memory only.
     */
    fun saveUpdateState(hasUpdate: Boolean, info: AppUpdateInfo?) {
        hasAvailableUpdate.value = hasUpdate
        updateInfo.value = info
        
        // apply() writes asynchronously, so the in-memory state is current before the file is.
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("has_available_update", hasUpdate)
            .apply()
    }

    fun saveLastCheckTime(timestamp: Long) {
        lastUpdateCheckTime.value = timestamp
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putLong("last_update_check_time", timestamp)
            .apply()
    }

    /**
     * 显示更新通知
     * 当发现新版本可用时，发送通知到状态栏
     */
    fun showUpdateNotification(updateInfo: AppUpdateInfo) {
        // On Android 13 and later, posting needs the runtime POST_NOTIFICATIONS grant; without it
        // this returns silently. Older versions skip the check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return

        // CLEAR_TOP with SINGLE_TOP brings back a running MainActivity instead of stacking a new
        // one; it reads the show_update_dialog extra.
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("show_update_dialog", true)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of a pending intent created
        // earlier; FLAG_IMMUTABLE is needed on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Lines are trimmed, and empty lines and lines starting with "#" are dropped. "## v2\n-
        // fix a\n\n- fix b" becomes "• - fix a\n• - fix b". A changelog of headings only falls
        // back to the default text.
        val summary = if (updateInfo.changelog.isNotBlank()) {
            updateInfo.changelog
                .lines()
                .map { it.trim() }
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .take(3)
                .joinToString("\n") { "• $it" }
                .ifEmpty { "有新版本可用" }
        } else "有新版本可用"

        // Posts to the channel created in onCreate; on Android 8 and later a notification for a
        // missing channel is not shown.
        val notification = NotificationCompat.Builder(this, "app_update_channel")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("发现新版本 v${updateInfo.versionName}")
            .setContentText(summary)
            .setStyle(NotificationCompat.BigTextStyle().bigText(summary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .build()

        try {
            // The fixed id makes each new update notification replace the previous one.
            NotificationManagerCompat.from(this).notify(9999, notification)
            "Update notification shown for v${updateInfo.versionName}"
        } catch (e: SecurityException) {
            // Permission denied, skip notification
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that companion functions and jobs started later in onCreate can reach the
        // app.
        instance = this
        // The lambda only captures the lazy properties; nothing is built until a worker calls the
        // factory.
        com.mt.pronto.worker.WorkerDependencies.factory = {
            com.mt.pronto.worker.WorkerDependencies(todoRepository, notificationScheduler, aiRepository, ai.todo.analysis.TodoAiAnalyzer(aiRepository, todoRepository))
        }
        
        // Install the crash handler and tidy up stored crash logs
        val crashHandler = CrashHandler.instance
        crashHandler.context = applicationContext
        crashHandler.crashPrefs = getSharedPreferences("crash_prefs", Context.MODE_PRIVATE)
        // The previous default handler is stored on the crash handler before it replaces that
        // handler process-wide.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        // Logs are pruned only when a context was set and the crash_logs folder already exists.
        val crashContext = crashHandler.context
        if (crashContext != null) {
            val crashLogDir = File(crashContext.filesDir, "crash_logs")
            if (crashLogDir.exists()) {
                CrashHandler.pruneCrashLogs(crashLogDir)
            }
        }
        
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        themeColor.value = Color(prefs.getInt("theme_color", android.graphics.Color.parseColor("#F2F2F7")))
        // valueOf throws IllegalArgumentException if the stored string is not a ThemeConfig
        // constant.
        darkMode.value = ThemeConfig.valueOf(prefs.getString("dark_mode", "SYSTEM") ?: "SYSTEM")
        globalThemeColorEnabled.value = prefs.getBoolean("global_theme_color_enabled", false)
        defaultLiveUpdateEnabled.value = prefs.getBoolean("default_live_update_enabled", true)
        autoReadClipboard.value = prefs.getBoolean("auto_read_clipboard", false)
        aiAutoLiveUpdate.value = prefs.getBoolean("ai_analysis_auto_live_update", false)
        shareDirectAiAnalysis.value = prefs.getBoolean("share_direct_ai_analysis", false)
        screenshotAutoAiAnalysis.value = prefs.getBoolean("screenshot_auto_ai_analysis", false)
        screenshotBackgroundAnalysis.value = prefs.getBoolean("screenshot_background_analysis", false)
        hideFromRecents.value = prefs.getBoolean("hide_from_recents", false)
        autoCheckUpdate.value = prefs.getBoolean("auto_check_update", true)
        updateReminder.value = prefs.getBoolean("update_reminder", true)
        homeUpdateDialog.value = prefs.getBoolean("home_update_dialog", true)
        betaUpdate.value = prefs.getBoolean("beta_update", false)
        lastUpdateCheckTime.value = prefs.getLong("last_update_check_time", 0L)
        hasAvailableUpdate.value = prefs.getBoolean("has_available_update", false)
        // Blank entries from a split such as "HOME,,TIMELINE" are dropped; with no stored value
        // the default three tabs are used.
        tabOrder.value = (prefs.getString("tab_order", null)
            ?.split(",")
            ?.filter { it.isNotBlank() } ?: listOf("HOME", "GROUP", "TIMELINE")).let {
            // Makes sure GROUP is present: "HOME,TIMELINE" becomes HOME, GROUP, TIMELINE, and
            // "TIMELINE" becomes GROUP, TIMELINE.
            if (it.contains("GROUP")) it else if (it.contains("HOME")) it.toMutableList().also { list -> list.add(list.indexOf("HOME") + 1, "GROUP") } else it.toMutableList().also { list -> list.add(0, "GROUP") }
        }.also { updated ->
            if (!(prefs.getString("tab_order", null)?.split(",")?.contains("GROUP") ?: true)) {
                prefs.edit().putString("tab_order", updated.joinToString(",")).apply()
            }
        }
        reducedMotionEnabled.value = prefs.getBoolean("reduced_motion_enabled", false)
        predictiveBackEnabled.value = prefs.getBoolean("predictive_back_enabled", true)
        showDivider.value = prefs.getBoolean("show_divider", true)

        // The two jobs run in separate coroutines, so under the SupervisorJob a failure in one
        // leaves the other running.
        appScope.launch {
            ResumeAiAnalysisJob(this@ProntoApp).run()
        }
        appScope.launch {
            AiWorkObserver(this@ProntoApp).run()
        }

        // Clean up temporary download files (.tmp)
        val downloadDir = getExternalFilesDir("downloads")
        // getExternalFilesDir returns null when shared storage is unavailable, so cleanup is then
        // skipped.
        if (downloadDir != null && downloadDir.exists()) {
            var cleanedCount = 0
            // listFiles returns null on an I/O error; the safe call then skips the loop.
            downloadDir.listFiles()?.forEach { file ->
                if (file.name.endsWith(".tmp") && file.delete()) {
                    cleanedCount++
                    "Cleaned temp file: ${file.name}"
                }
            }
            if (cleanedCount > 0) {
                "Cleaned $cleanedCount temp files"
            }
        }

        // Clean up installed APK files (any version <= current version)
        val dir = getExternalFilesDir("downloads")
        if (dir != null && dir.exists()) {
            var cleanedCount = 0
            dir.listFiles()?.forEach { file ->
                if (file.name.startsWith("pronto-update-") && file.name.endsWith(".apk")) {
                    // "pronto-update-2.1.apk" gives version "2.1"; it is deleted if
                    // compareVersions reports it is not newer than the installed build.
                    val version = file.name.removePrefix("pronto-update-").removeSuffix(".apk")
                    if (VersionUtils.compareVersions(version) <= 0) {
                        if (file.delete()) {
                            cleanedCount++
                            "Cleaned APK: ${file.name} (version $version <= current 2.0.5)"
                        }
                    } else {
                        "Keeping APK: ${file.name} (version $version > current 2.0.5)"
                    }
                }
            }
            if (cleanedCount > 0) {
                "Cleaned $cleanedCount installed/older APK files"
            }
        }
        
        // Creating a channel that already exists updates its name and description, but keeps the
        // importance the user chose.
        val channel = NotificationChannel(
            "app_update_channel",
            "应用更新",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "应用更新提醒"
            setShowBadge(true)
        }
        
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // Low importance keeps backup notifications silent and without a badge.
        val autoBackupChannel = NotificationChannel(
            "auto_backup_channel",
            "自动备份",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "自动备份通知"
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(autoBackupChannel)
        
        // Observes the whole process moving between foreground and background, not a single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
        
        // Listeners are registered before the ping, so a binder that arrives later is still
        // reported to ShizukuState.
        Shizuku.addBinderReceivedListener(ShizukuState.binderReceivedListener)
        Shizuku.addBinderDeadListener(ShizukuState.binderDeadListener)
        Shizuku.addRequestPermissionResultListener(ShizukuState.permissionListener)
        
        // If the binder is already alive, its ready event may have been missed, so state is
        // refreshed here.
        if (Shizuku.pingBinder()) {
            ShizukuState.ready = true
            ShizukuState.refreshState()
        }

        // The StartMcpServiceIfEnabled object is passed as the coroutine body, so it runs inside
        // appScope on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        appScope.launch(block = StartMcpServiceIfEnabled(this@ProntoApp, null) as suspend CoroutineScope.() -> Unit)

        // Started last, in its own coroutine, after all other startup work has been queued.
        appScope.launch {
            DelayedStartupTask(this@ProntoApp).run()
        }
    }
}
