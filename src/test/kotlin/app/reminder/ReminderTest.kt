/*
 * Checks NotificationScheduler's reminders against Robolectric's AlarmManager shadow. A reminder
 * ahead of now is armed as an alarm and posts its notification when the alarm's PendingIntent is
 * sent. cancelReminder removes the armed alarm. A reminder already past is posted at once instead
 * of being armed.
 */
package app.reminder

import android.app.AlarmManager
import android.graphics.Bitmap
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @Test
    fun reminderAMinuteAheadIsArmedAndFiresWithItsActions() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val image = File(app.filesDir, "ticket.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val at = System.currentTimeMillis() + 60_000
        val plain = TodoItem(title = "取快递", reminderTime = at)
        val withImage = TodoItem(title = "电影票", category = "TICKET", imagePath = image.path, reminderTime = at)
        listOf(plain, withImage).forEach {
            app.todoRepository.insertTodo(it)
            app.notificationScheduler.scheduleReminder(it)
        }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Both alarms trigger at the same moment a minute ahead, and nothing has been posted yet.
        assertEquals(listOf(at, at), alarms.map { it.triggerAtMs })
        assertEquals(0, postedNotifications(app).size)

        // Sending each alarm's operation plays the part of the alarm going off.
        alarms.forEach { it.operation!!.send() }
        waitUntil("two reminders") { postedNotifications(app).size == 2 }
        val byTitle = postedNotifications(app).associateBy { it.extras.getString("android.title") }
        assertEquals(listOf("完成"), byTitle.getValue("取快递").actionTitles())
        assertEquals(listOf("完成", "查看图片"), byTitle.getValue("电影票").actionTitles())
    }

    @Test
    fun cancelFindsTheArmedAlarmAndAPastReminderIsPostedInsteadOfArmed() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val ahead = TodoItem(title = "买菜", reminderTime = System.currentTimeMillis() + 60_000)
        val past = TodoItem(title = "交电费", reminderTime = System.currentTimeMillis() - 60_000)
        app.notificationScheduler.scheduleReminder(ahead)
        assertEquals(1, alarms.scheduledAlarms.size)
        app.notificationScheduler.cancelReminder(ahead.id)
        assertEquals(0, alarms.scheduledAlarms.size)

        // A reminder a minute in the past is posted instead of armed, so the alarm list stays
        // empty.
        app.notificationScheduler.scheduleReminder(past)
        waitUntil("the past reminder") { postedWithTitle(app, "交电费") != null }
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
