package app.reminder

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class BootRestoreTest {
    @Test
    fun bootRearmsTheFutureReminderAndSkipsThePastOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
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
        assertEquals(0, alarms.scheduledAlarms.size)

        // The 30 s start delay runs on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil("the restore work") { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(listOf(future.reminderTime), alarms.scheduledAlarms.map { it.triggerAtMs })
    }
}
