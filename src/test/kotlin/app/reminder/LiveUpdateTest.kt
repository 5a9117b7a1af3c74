package app.reminder

import android.app.Notification
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LiveUpdateTest {
    @Test
    fun liveUpdateTodoShowsOngoingNotificationAndItsStatusBarSubItemsReplaceIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val repository = app.todoRepository
        val note = TodoItem(title = "带伞", category = "NOTES", isLiveUpdate = true)
        val parcel = TodoItem(title = "两个快递", category = "DELIVERY", isLiveUpdate = true)
        repository.insertTodo(note)
        repository.insertTodo(parcel)
        // Only open should surface: done is already completed, and inList uses the LIST trigger.
        val open = TodoSubItem(parentId = parcel.id, subType = "VOUCHER", triggerUi = "STATUS_BAR", number = "8-2-1024")
        val done = TodoSubItem(parentId = parcel.id, subType = "VOUCHER", triggerUi = "STATUS_BAR", number = "5-5-0001", isCompleted = true)
        val inList = TodoSubItem(parentId = parcel.id, subType = "VOUCHER", triggerUi = "LIST", number = "7-0-0007")
        listOf(open, done, inList).forEach { repository.saveSubItem(it) }

        app.notificationScheduler.showLiveUpdate(note)
        app.notificationScheduler.showLiveUpdate(parcel)

        // Notifications are keyed by their android.title extra, so two with the same title would
        // collapse into one entry.
        val posted = postedNotifications(app).associateBy { it.extras.getString("android.title") }
        // The parcel's own title is absent, and so are 5-5-0001 and 7-0-0007.
        assertEquals(setOf("带伞", "8-2-1024"), posted.keys)
        assertTrue(posted.values.all { it.flags and Notification.FLAG_ONGOING_EVENT != 0 })
        // The sub-item's notification carries the single action 完成.
        assertEquals(listOf("完成"), posted.getValue("8-2-1024").actionTitles())
        assertTrue(app.notificationScheduler.isNotificationActive(note.id))
        // The parcel's id reports no active notification, since only its sub-item's notification
        // is posted.
        assertTrue(!app.notificationScheduler.isNotificationActive(parcel.id))
    }
}
