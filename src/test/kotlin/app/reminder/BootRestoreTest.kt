package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.notification.RestoreRemindersWorker
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootRestoreTest {
    @Test
    fun bootRearmsTheFutureReminderAndSkipsThePastOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val now = System.currentTimeMillis()
        // One reminder is an hour (3,600,000 ms) ahead and one an hour behind, so only the first
        // should come back as an alarm.
        val future = TodoItem(title = "明天开会", reminderTime = now + 3_600_000)
        val past = TodoItem(title = "昨天的会", reminderTime = now - 3_600_000)
        app.todoRepository.insertTodo(future)
        app.todoRepository.insertTodo(past)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        // setPackage makes the broadcast explicit to the app's own package.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Idling the main looper delivers the broadcast to the receiver before the work is
        // queried.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the receiver enqueued exactly one piece of work under
        // that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("restore_reminders_after_boot").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.SECONDS.toMillis(30), work.initialDelayMillis)
        // No alarm is armed yet, because rearming waits for the worker and not the receiver.
        assertEquals(0, alarms.scheduledAlarms.size)

        // The worker as WorkManager runs it once the 30 s have passed.
        val executor = Executors.newSingleThreadExecutor()
        // The parameters have empty input data, no tags, attempt count and generation 0, and one
        // single-thread executor; the progress and foreground updaters return futures that are
        // already complete.
        val params = WorkerParameters(
            work.id, androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        // doWork is called directly, so its result is known before the alarm list is compared with
        // the future reminderTime alone.
        assertEquals(ListenableWorker.Result.success(), RestoreRemindersWorker(app, params).doWork())
        assertEquals(listOf(future.reminderTime), alarms.scheduledAlarms.map { it.triggerAtMs })
    }
}
