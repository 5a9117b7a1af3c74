package app.reminder

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.RunnableScheduler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BootRestoreTest {
    @Test
    fun bootRearmsTheFutureReminderAndSkipsThePastOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        // WorkManager's clock and delayed starts, so the test can let the 30 s pass.
        var elapsed = 0L
        val delayed = java.util.concurrent.CopyOnWriteArrayList<Runnable>()
        WorkManager.initialize(
            app,
            Configuration.Builder()
                .setClock { System.currentTimeMillis() + elapsed }
                .setRunnableScheduler(object : RunnableScheduler {
                    override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) { delayed += runnable }
                    override fun cancel(runnable: Runnable) { delayed -= runnable }
                })
                .build(),
        )
        val now = System.currentTimeMillis()
        val future = TodoItem(title = "明天开会", reminderTime = now + 3_600_000)
        val past = TodoItem(title = "昨天的会", reminderTime = now - 3_600_000)
        app.todoRepository.insertTodo(future)
        app.todoRepository.insertTodo(past)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("restore_reminders_after_boot").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        waitUntil("the delayed start") { delayed.isNotEmpty() }
        assertEquals(0, alarms.scheduledAlarms.size)

        elapsed = 31_000
        delayed.forEach { it.run() }
        waitUntil("the restore work") { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(listOf(future.reminderTime), alarms.scheduledAlarms.map { it.triggerAtMs })
    }
}
