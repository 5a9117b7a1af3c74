package app.ui.screens

import app.reminder.acceptAgreement
import app.reminder.action
import app.reminder.postedWithTitle
import app.reminder.waitUntil
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class AddTodoSheetTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    // An empty sheet can't be saved (canSave); a typed title saved through the sheet is stored.
    @Test
    fun typedTitleIsStoredAndAnEmptySheetIsNotSaved() {
        // Live updates off keeps the save from asking for notification permission, which the last
        // test shows it does when they are on.
        app.defaultLiveUpdateEnabled.value = false
        var added: TodoItem? = null
        ScreenDriver {
            AddTodoSheet(true, {}, { added = it }, null, null, {}, AddTodoMode.LOCAL, "", "", "", { _, _, _ -> })
        }.use { screen ->
            screen.click("✓")
            assertNull(added)
            assertEquals(0, runBlocking { app.todoRepository.getAllTodos().first().size })

            screen.type(0, "Buy milk")
            screen.click("✓")
            val todo = screen.awaitValue { added }
            assertEquals("Buy milk", runBlocking { app.todoRepository.getTodoById(todo.id) }!!.title)
        }
    }

    // Text typed, then the sheet dragged down: it asks before discarding, as the close button does.
    @Test
    fun draggingAnEditedSheetDownAsksBeforeDiscarding() {
        app.defaultLiveUpdateEnabled.value = false
        var dismissed = false
        ScreenDriver {
            AddTodoSheet(true, { dismissed = true }, {}, null, null, {}, AddTodoMode.LOCAL, "", "", "", { _, _, _ -> })
        }.use { screen ->
            // A finger on the sheet: a tap into the title field, then a drag down from the heading.
            fun touch(at: androidx.compose.ui.geometry.Offset, moves: Int) {
                val down = android.os.SystemClock.uptimeMillis()
                for (i in 0..moves + 1) {
                    val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; moves + 1 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
                    screen.activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at.x, at.y + 30f * i, 0))
                    screen.idle()
                }
            }
            // The tap focuses the title field, so type then fills it.
            touch(screen.bounds("输入待办标题").center, 0)
            screen.type(0, "Buy milk")
            // Dragging down from the 新建记忆 heading brings up 放弃编辑？ instead of closing the sheet, so
            // the dismiss callback stays uncalled.
            touch(screen.bounds("新建记忆").center, 9)
            screen.await("放弃编辑？")
            assertFalse(dismissed)
        }
    }

    // Saved with 实时动态 on and no reminder, each todo's ongoing live update is posted; its 删除
    // deletes the todo, a swipe turns the live update off.
    @Test
    fun todosSavedAsLiveUpdatesShowTheirNotifications() {
        app.defaultLiveUpdateEnabled.value = true
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        acceptAgreement(app)
        val added = mutableListOf<TodoItem>()
        for (title in listOf("交电费", "取干洗")) ScreenDriver {
            AddTodoSheet(true, {}, { added += it }, null, null, {}, AddTodoMode.LOCAL, "", "", "", { _, _, _ -> })
        }.use { screen ->
            screen.type(0, title)
            screen.click("✓")
            screen.awaitValue { postedWithTitle(app, title) }
        }
        val (paid, cleaned) = added
        val repository = app.todoRepository
        assertTrue(postedWithTitle(app, "交电费")!!.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        postedWithTitle(app, "交电费")!!.action("删除").send()
        waitUntil("delete") { repository.getTodoById(paid.id) == null && postedWithTitle(app, "交电费") == null }
        postedWithTitle(app, "取干洗")!!.deleteIntent.send()
        waitUntil("dismiss") { !repository.getTodoById(cleaned.id)!!.isLiveUpdate && postedWithTitle(app, "取干洗") == null }
    }

    // Saved with 实时动态 on and notifications refused: the stored todo is still handed on, once.
    @Test
    fun todoSavedWithNotificationsRefusedIsHandedOn() {
        app.defaultLiveUpdateEnabled.value = true
        val added = mutableListOf<TodoItem>()
        ScreenDriver {
            AddTodoSheet(true, {}, { added += it }, null, null, {}, AddTodoMode.LOCAL, "", "", "", { _, _, _ -> })
        }.use { screen ->
            screen.type(0, "交电费")
            screen.click("✓")
            // No permission was granted here, so saving requests one; the test answers with a
            // denial by calling onRequestPermissionsResult itself and then idles.
            val request = screen.awaitValue { shadowOf(screen.activity).lastRequestedPermission }
            screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
            screen.idle()
            assertEquals(listOf("交电费"), added.map { it.title })
        }
    }
}
