package com.mt.pronto

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.screens.ScreenDriver
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodoDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as ProntoApp

    /** Opens TodoDetailActivity on a stored todo (agreement accepted), as a notification or list does. */
    private fun open(todo: TodoItem, block: (ScreenDriver) -> Unit) {
        show(runBlocking { app.todoRepository.insertTodo(todo) }, block)
    }

    private fun show(id: String, block: (ScreenDriver) -> Unit) {
        app.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_agreed", true).putString("user_agreement_version", "2026-03-23")
            .putString("privacy_policy_version", "2026-03-23").commit()
        val intent = Intent(app, TodoDetailActivity::class.java).putExtra("todo_id", id)
        ScreenDriver({ Robolectric.buildActivity(TodoDetailActivity::class.java, intent).setup() }, null).use(block)
    }

    private fun ScreenDriver.setText(old: String, new: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == old }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(new))
        idle()
    }

    private fun root(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun ScreenDriver.nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    /** Taps the top bar's right-hand icon button (more / save): a clickable without text. */
    private fun ScreenDriver.tapTopBarAction() {
        val barBottom = 104 * activity.resources.displayMetrics.density
        nodes().filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.boundsInRoot.bottom <= barBottom
        }.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    /**
     * Runs the main looper's next [tasks] messages one by one. An open popup window polls its
     * position on every frame, so [ScreenDriver.idle] would not come back while it is shown.
     */
    private fun pump(tasks: Int = 400) {
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        repeat(tasks) { looper.runOneTask() }
    }

    /**
     * Taps the clickable that reads [text] in the topmost window holding one: the menu popup and
     * the dialogs are windows of their own.
     */
    private fun ScreenDriver.tapText(text: String) {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val node = views.reversed().mapNotNull { root(it) }.firstNotNullOf { r ->
            val all = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
            walk(r.semanticsOwner.rootSemanticsNode)
            all.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    // Opened with a todo id, the activity shows that todo's title.
    @Test
    fun opensTheTodoGivenInTheIntent() = open(TodoItem(title = "取快递", displayContent = "下午三点前")) { screen ->
        screen.await("取快递")
        screen.await("下午三点前")
    }

    // 编辑 from the menu, a new title typed and saved: the stored todo has it.
    @Test
    fun anEditedTitleIsSaved() {
        val todo = TodoItem(title = "取快递")
        open(todo) { screen ->
            screen.await("取快递")
            screen.tapTopBarAction()
            screen.tapText("编辑")
            val field = screen.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "取快递" }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("取快递和信件"))
            screen.idle()
            screen.tapTopBarAction()
            assertEquals("取快递和信件", screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.title?.takeIf { it != "取快递" } })
        }
    }

    // 编辑: the title and the 提要 field changed and saved; opened again, the detail shows both.
    @Test
    fun anEditedTitleAndSummaryShowAfterReopening() {
        val todo = TodoItem(title = "取快递", displayContent = "下午三点前")
        open(todo) { screen ->
            screen.await("下午三点前")
            screen.tapTopBarAction()
            screen.tapText("编辑")
            screen.setText("取快递", "取快递和信件")
            screen.setText("下午三点前", "五点前到驿站")
            screen.tapTopBarAction()
            screen.awaitValue<TodoItem> { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { it.displayContent == "五点前到驿站" } }
        }
        show(todo.id) { screen ->
            screen.await("取快递和信件")
            screen.await("五点前到驿站")
        }
    }

    // A todo with an image and sub-items opens; ticking a voucher's circle in the detail stores it done.
    @Test
    fun aSubItemTickedInTheDetailIsStored() {
        val image = java.io.File(app.filesDir, "parcel.png")
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .let { bmp -> image.outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val todo = TodoItem(title = "驿站取件", imagePath = image.path)
        runBlocking {
            app.todoRepository.insertTodo(todo)
            app.todoRepository.saveSubItem(TodoSubItem(parentId = todo.id, subType = "VOUCHER", triggerUi = "NONE", number = "3-2-1105"))
            app.todoRepository.saveSubItem(TodoSubItem(parentId = todo.id, subType = "NOTE", triggerUi = "NONE", content = "放门口"))
        }
        show(todo.id) { screen ->
            screen.await("3-2-1105")
            screen.await("放门口")
            fun SemanticsNode.texts(): List<String> =
                (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + children.flatMap { it.texts() }
            // The innermost row holding the text and a clickable without text: the voucher's circle.
            fun SemanticsNode.circleOf(text: String): SemanticsNode? = children.firstNotNullOfOrNull { it.circleOf(text) }
                ?: children.firstOrNull { it.texts().isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }
                    ?.takeIf { texts().contains(text) }
            root(screen.activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.circleOf("3-2-1105")!!
                .config[SemanticsActions.OnClick].action!!.invoke()
            screen.awaitValue<TodoSubItem> { runBlocking { app.todoRepository.getSubItems(todo.id) }.singleOrNull { it.isCompleted } }
        }
    }

    // 添加 on a 日程 and on a 票券 sub-item: the calendar's insert page opens filled from that sub-item.
    @Test
    fun addOnAScheduleAndATicketOpensTheFilledCalendarInsertPage() {
        val todo = TodoItem(title = "出差")
        runBlocking {
            app.todoRepository.insertTodo(todo)
            app.todoRepository.saveSubItem(TodoSubItem(parentId = todo.id, subType = "SILENT_SCHEDULE", triggerUi = "CALENDAR_ACTION", title = "项目会",
                rawJson = """{"type":"日程","date":"2026-12-18","time":"14:00-15:30","location":"A301","content":"带电脑"}"""))
            app.todoRepository.saveSubItem(TodoSubItem(parentId = todo.id, subType = "SILENT_SCHEDULE", triggerUi = "CALENDAR_ACTION", title = "G7901", sortOrder = 1,
                rawJson = """{"type":"票券","date":"2026-12-19","departTime":"08:05","fromStation":"上海虹桥","seat":"05车12F"}"""))
        }
        show(todo.id) { screen ->
            screen.await("日程 (2个)")
            val adds = screen.nodes().filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "添加" } == true
            }
            val opened = adds.map { add ->
                add.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(app).nextStartedActivity
            }.associateBy { it.getStringExtra(CalendarContract.Events.TITLE) }
            fun millis(text: String) = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text)!!.time
            val meeting = opened["项目会"]!!
            assertEquals(Intent.ACTION_INSERT, meeting.action)
            assertEquals("A301", meeting.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
            assertEquals("带电脑", meeting.getStringExtra(CalendarContract.Events.DESCRIPTION))
            assertEquals(millis("2026-12-18 14:00"), meeting.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            assertEquals(millis("2026-12-18 15:30"), meeting.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
            val train = opened["G7901"]!!
            assertEquals("上海虹桥", train.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
            assertEquals("05车12F", train.getStringExtra(CalendarContract.Events.DESCRIPTION))
            assertEquals(millis("2026-12-19 08:05"), train.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        }
    }

    // 完成 from the menu, then confirmed: the todo is stored as completed.
    @Test
    fun completingIsStored() {
        val todo = TodoItem(title = "交房租")
        open(todo) { screen ->
            screen.await("交房租")
            screen.tapTopBarAction()
            screen.tapText("完成")
            screen.await("确定要完成")
            screen.tapText("完成")
            assertTrue(screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { it.isCompleted } } .isCompleted)
        }
    }

    // 删除 from the menu, then confirmed in its dialog: the todo is gone from the store.
    @Test
    fun deletingRemovesTheTodo() {
        val todo = TodoItem(title = "旧快递单")
        open(todo) { screen ->
            screen.await("旧快递单")
            screen.tapTopBarAction()
            screen.tapText("删除")
            screen.await("确定要删除")
            screen.tapText("删除")
            screen.awaitValue<Boolean> { if (runBlocking { app.todoRepository.getTodoById(todo.id) } == null) true else null }
        }
    }

    // 归档 from the menu: the todo is stored archived.
    @Test
    fun archivingIsStored() {
        val todo = TodoItem(title = "旧报纸")
        open(todo) { screen ->
            screen.await("旧报纸")
            screen.tapTopBarAction()
            screen.tapText("归档")
            assertTrue(screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { it.isArchived } }.isArchived)
        }
    }

    // 添加到提醒事项 from the menu, a time picked in the detail's picker: the reminder is stored and its alarm set.
    @Test
    fun aReminderPickedInTheDetailIsScheduled() {
        val todo = TodoItem(title = "牙医复诊")
        open(todo) { screen ->
            screen.await("牙医复诊")
            screen.tapTopBarAction()
            screen.tapText("添加到提醒事项")
            // The picker starts at the next whole minute; next year keeps the time ahead however long the test runs.
            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
            screen.tapText("$year")
            screen.tapText("${year + 1}")
            screen.tapText("确定")
            val time = screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }!!.reminderTime }
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            assertEquals(time, screen.awaitValue { alarms.scheduledAlarms.firstOrNull() }.triggerAtMs)
        }
    }

    // 修改提醒时间 on a reminder on 31 January, then April picked in the picker: the day kept is
    // 30 April, the month's last, not 1 May.
    @Test
    fun aDayPastThePickedMonthsEndIsItsLastDay() {
        val jan31 = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, 1); set(java.util.Calendar.MONTH, 0); set(java.util.Calendar.DAY_OF_MONTH, 31) }
        val todo = TodoItem(title = "牙医复诊", reminderTime = jan31.timeInMillis)
        open(todo) { screen ->
            screen.await("牙医复诊")
            screen.tapTopBarAction()
            screen.tapText("修改提醒时间")
            screen.tapText("01")
            screen.tapText("04")
            screen.tapText("确定")
            val time = screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }!!.reminderTime?.takeIf { it != todo.reminderTime } }
            val picked = java.util.Calendar.getInstance().apply { timeInMillis = time }
            assertEquals(listOf(java.util.Calendar.APRIL, 30), listOf(picked.get(java.util.Calendar.MONTH), picked.get(java.util.Calendar.DAY_OF_MONTH)))
        }
    }

    // 设为实时动态 from the menu (notification permission held): the todo is stored as a live update
    // and its notification posted; 取消实时动态 then stores it off and takes the notification away.
    @Test
    fun aLiveUpdateIsSetAndCancelledFromTheMenu() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val todo = TodoItem(title = "停车缴费")
        open(todo) { screen ->
            screen.await("停车缴费")
            screen.tapTopBarAction()
            screen.tapText("设为实时动态")
            screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { it.isLiveUpdate } }
            screen.awaitValue<Boolean> { if (app.notificationScheduler.isNotificationActive(todo.id)) true else null }
            screen.tapTopBarAction()
            screen.tapText("取消实时动态")
            screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { !it.isLiveUpdate } }
            screen.awaitValue<Boolean> { if (app.notificationScheduler.isNotificationActive(todo.id)) null else true }
        }
    }

    // A live update whose notification was swiped away: its detail offers 恢复实时动态; 恢复 shows it again.
    @Test
    fun aSwipedAwayLiveUpdateIsRestoredFromTheDetail() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val todo = TodoItem(title = "地铁月票", isLiveUpdate = true, notificationDismissedAt = 1L)
        open(todo) { screen ->
            screen.await("该记忆的实时动态")
            screen.tapText("恢复")
            screen.awaitValue { runBlocking { app.todoRepository.getTodoById(todo.id) }?.takeIf { it.notificationDismissedAt == null } }
            screen.awaitValue<Boolean> { if (app.notificationScheduler.isNotificationActive(todo.id)) true else null }
        }
    }
}
