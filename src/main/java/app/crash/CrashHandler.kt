/*
 * Records uncaught exceptions as text reports under filesDir/crash_logs, keeps a crash count in
 * SharedPreferences and relaunches the app after each crash except every third one in a series,
 * then passes the crash on to the previous handler. context and crashPrefs must be set before the
 * handler runs. getCrashLogs and clearCrashLogs share a Compose state counter, so a panel that
 * lists logs is redrawn once they are deleted.
 */
package app.crash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.mutableIntStateOf
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Called last in uncaughtException, so the previous handler still sees every crash; null skips
     * that step.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * When null, no report is written, no relaunch happens and getCrashLogs returns an empty list.
     */
    var context: Context? = null
    /**
     * Must be assigned before any crash reaches uncaughtException, which reads it first.
     */
    lateinit var crashPrefs: SharedPreferences

    companion object {
        @Volatile
        var instance: CrashHandler = CrashHandler()

        /**
         * Deletes files older than 30 days, then keeps only the newest four. Because it runs
         * before a new report is written, the folder ends with at most five. Example: seven recent
         * files, so drop(4) deletes the three oldest.
         */
        fun pruneCrashLogs(crashLogsDir: File) {
            val currentTime = System.currentTimeMillis()
            // A null listing, for example a missing folder, ends pruning at once.
            val sortedFiles = crashLogsDir.listFiles()
                ?.sortedByDescending { it.lastModified() }
                ?: return
            sortedFiles.forEach { file ->
                val fileAge = currentTime - file.lastModified()
                // older than 30 days
                if (fileAge > 2_592_000_000L) {
                    file.delete()
                }
            }

            // Listed again because the age pass may have deleted files.
            val remainingFiles = crashLogsDir.listFiles()?.sortedByDescending { it.lastModified() }
            if (remainingFiles != null && remainingFiles.size >= 5) {
                remainingFiles.drop(4).forEach { it.delete() }
            }
        }
    }

    /**
     * Gives the version name followed by the version code in parentheses. Gives "Unknown" when
     * there is no context or the lookup throws.
     */
    fun getAppVersion(): String {
        return try {
            val ctx = context ?: return "Unknown"
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            "${packageInfo.versionName} (${packageInfo.longVersionCode})"
        } catch (e: Exception) {
            "Unknown"
        }
    }

    fun getCrashLogs(): List<File> {
        // The value is discarded; only the state read counts.
        logsCleared.intValue
        val ctx = context ?: return emptyList()
        val crashDir = File(ctx.filesDir, "crash_logs")
        return if (crashDir.exists()) {
            crashDir.listFiles()?.sortedByDescending { it.lastModified() }?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    // Read by getCrashLogs, so a crash-log panel showing the list recomposes once the logs are
    // cleared.
    private val logsCleared = mutableIntStateOf(0)

    /** The stored crash logs, newest first, as the crash-log panel counts them. */
    @get:JvmName("crashLogList")
    val crashLogs: List<File>
        get() = getCrashLogs()

    /** Deletes every stored crash log ("清除所有日志" in the crash-log panel). */
    fun clearCrashLogs() {
        getCrashLogs().forEach { it.delete() }
        logsCleared.intValue++
    }

    /**
     * Steps run in a fixed order: the report is written, then the count is stored, then the app is
     * relaunched or the count is reset, and only then does the previous handler run.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val currentTime = System.currentTimeMillis()
        val crashCount = crashPrefs.getInt("crash_count", 0)
        val lastCrashTime = crashPrefs.getLong("last_crash_time", 0L)

        val timeSinceLastCrash = currentTime - lastCrashTime
        // crashes within 5 minutes of each other count as a series
        val newCrashCount = if (timeSinceLastCrash < 300_000L) {
            crashCount + 1
        } else {
            1
        }

        // Errors while writing the report are swallowed, so the count is still stored and the
        // relaunch still happens.
        context?.let { ctx ->
            try {
                val crashLogDir = File(ctx.filesDir, "crash_logs")
                if (!crashLogDir.exists()) {
                    crashLogDir.mkdirs()
                }
                // Pruned before the new file exists, so the new report is never deleted.
                pruneCrashLogs(crashLogDir)
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val logFile = File(crashLogDir, "crash_$timestamp.txt")
                // Opened in append mode, so two crashes in the same second write to one file.
                FileWriter(logFile, true).use { fileWriter ->
                    PrintWriter(fileWriter).use { printWriter ->
                        printWriter.println("========== Crash Log ==========")
                        printWriter.println("Time: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())}")
                        printWriter.println("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
                        printWriter.println("Android Version: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})")
                        printWriter.println("App Version: ${getAppVersion()}")
                        printWriter.println("Process ID: ${android.os.Process.myPid()}")
                        printWriter.println("Thread: ${Thread.currentThread().name}")
                        printWriter.println()
                        printWriter.println("Exception:")
                        throwable.printStackTrace(printWriter)
                        printWriter.println()
                        printWriter.println("========== End of Log ==========")
                        printWriter.println()
                    }
                }
            } catch (_: Exception) {
            }
        }

        val editor = crashPrefs.edit()
        editor.putInt("crash_count", newCrashCount)
        editor.putLong("last_crash_time", currentTime)
        editor.putBoolean("has_crashed", true)
        // commit writes synchronously, so the values are stored before the process goes down.
        editor.commit()

        // Crashes 1 and 2 of a series relaunch the app; the third stops this. Removing
        // last_crash_time makes the next crash count as 1 again, while has_crashed stays true.
        if (newCrashCount >= 3) {
            // too many crashes in a row: reset the counter and don't relaunch
            val resetEditor = crashPrefs.edit()
            resetEditor.putInt("crash_count", 0)
            resetEditor.remove("last_crash_time")
            resetEditor.commit()
        } else {
            context?.let { ctx ->
                try {
                    val launchIntent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                    if (launchIntent != null) {
                        // NEW_TASK lets an activity start from a non-activity context; CLEAR_TASK
                        // clears the existing task first.
                        launchIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        ctx.startActivity(launchIntent)
                    }
                } catch (_: Exception) {
                }
            }
        }

        defaultHandler?.uncaughtException(thread, throwable)
    }
}
