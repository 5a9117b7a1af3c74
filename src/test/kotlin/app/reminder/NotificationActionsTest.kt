package app.reminder

import ai.todo.analysis.ProviderStandIn
import android.app.AlarmManager
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.AISettings
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActionsTest {
    @Test
    fun eachActionChangesTheStoredTodoOnceTheAgreementIsAccepted() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val repository = app.todoRepository
        val scheduler = app.notificationScheduler
        val meeting = TodoItem(title = "开会", reminderTime = System.currentTimeMillis() + 60_000)
        val failed = TodoItem(title = "识别失败", aiAnalysisFailed = true)
        val analyzing = TodoItem(title = "正在识别", isAIAnalyzing = true)
        val toDelete = TodoItem(title = "删掉我", isLiveUpdate = true)
        val toDismiss = TodoItem(title = "不看了", isLiveUpdate = true)
        val parcels = TodoItem(title = "快递", category = "DELIVERY", isLiveUpdate = true)
        listOf(meeting, failed, analyzing, toDelete, toDismiss, parcels).forEach { repository.insertTodo(it) }
        // There are two STATUS_BAR vouchers under parcels: one is completed from its notification
        // and the other dismissed.
        val first = TodoSubItem(parentId = parcels.id, subType = "VOUCHER", triggerUi = "STATUS_BAR", number = "1-1-1111")
        val second = TodoSubItem(parentId = parcels.id, subType = "VOUCHER", triggerUi = "STATUS_BAR", number = "2-2-2222")
        repository.saveSubItem(first)
        repository.saveSubItem(second)
        scheduler.showReminderNotification(meeting)
        listOf(failed, analyzing, toDelete, toDismiss, parcels).forEach { scheduler.showLiveUpdate(it, false) }

        // Before the agreement is accepted the receiver ignores the action.
        postedWithTitle(app, "开会")!!.action("完成").send()
        waitUntil("the broadcast") { true }
        // reminderTime is still set, because the action was not carried out.
        assertNotNull(repository.getTodoById(meeting.id)!!.reminderTime)

        // From here on the receiver carries out each action.
        acceptAgreement(app)
        postedWithTitle(app, "开会")!!.action("完成").send()
        // 完成 on a reminder clears reminderTime and removes the notification but leaves isCompleted
        // false, as the next line checks.
        waitUntil("complete") { repository.getTodoById(meeting.id)!!.reminderTime == null && postedWithTitle(app, "开会") == null }
        assertFalse(repository.getTodoById(meeting.id)!!.isCompleted)
        assertNull(postedWithTitle(app, "开会"))

        postedWithTitle(app, "识别失败")!!.action("重新分析").send()
        // 重新分析 sets isAIAnalyzing and clears aiAnalysisFailed.
        waitUntil("reanalyze") { repository.getTodoById(failed.id)!!.let { it.isAIAnalyzing && !it.aiAnalysisFailed } }

        postedWithTitle(app, "AI 分析中", "正在识别")!!.action("取消").send()
        waitUntil("cancel analysis") { !repository.getTodoById(analyzing.id)!!.isAIAnalyzing }

        postedWithTitle(app, "删掉我")!!.action("删除").send()
        waitUntil("delete") { repository.getTodoById(toDelete.id) == null && postedWithTitle(app, "删掉我") == null }
        assertNull(postedWithTitle(app, "删掉我"))

        // The deleteIntent fires when the notification is swiped away, and it turns isLiveUpdate
        // off.
        postedWithTitle(app, "不看了")!!.deleteIntent.send()
        waitUntil("dismiss live update") { !repository.getTodoById(toDismiss.id)!!.isLiveUpdate && postedWithTitle(app, "不看了") == null }
        assertNull(postedWithTitle(app, "不看了"))

        postedWithTitle(app, "1-1-1111")!!.action("完成").send()
        // Completing a sub-item marks only that sub-item completed and withdraws its notification.
        waitUntil("complete sub-item") { repository.getSubItems(parcels.id).single { it.id == first.id }.isCompleted && postedWithTitle(app, "1-1-1111") == null }
        assertNull(postedWithTitle(app, "1-1-1111"))

        postedWithTitle(app, "2-2-2222")!!.deleteIntent.send()
        waitUntil("dismiss sub-item") {
            // Dismissing a sub-item stamps notificationDismissedAt instead of deleting the
            // sub-item.
            repository.getSubItems(parcels.id).single { it.id == second.id }.notificationDismissedAt != null && postedWithTitle(app, "2-2-2222") == null
        }
        assertNull(postedWithTitle(app, "2-2-2222"))
        // Both sub-items are still stored after one was completed and the other dismissed.
        assertEquals(2, repository.getSubItems(parcels.id).size)
    }

    // A live update whose analysis fails (a wrong key) shows the failure with 重新分析; with the key
    // mended, 重新分析 has it analysed.
    @Test
    fun aFailedAnalysisShowsItsFailureAndIsAnalysedAgainFromIt() = ProviderStandIn().use { provider ->
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val repository = app.todoRepository
        acceptAgreement(app)
        // settings is kept so that only apiKey changes later through copy.
        val settings = AISettings(apiUrl = provider.apiUrl, apiKey = "wrong-key", isEnabled = true, autoRetry = false)
        app.aiRepository.save(settings)
        val todo = runBlocking { repository.createTodo(app, "", "明早八点开会", null, TodoCategory.NOTES, emptyList(), true, null, true) }

        // aiAnalyzedAt: the app has also handled the failed work.
        waitUntil("the failure") {
            // The wait needs both a stamped aiAnalyzedAt and the failure notification whose text
            // is AI 分析失败，点击重新分析.
            repository.getTodoById(todo.id)!!.aiAnalyzedAt != null && postedWithTitle(app, "明早八点开会", "AI 分析失败，点击重新分析") != null
        }
        // The right key is saved before the action is sent, so the retry reads it.
        app.aiRepository.save(settings.copy(apiKey = provider.key))
        postedWithTitle(app, "明早八点开会")!!.action("重新分析").send()
        // A set contentGroup together with a cleared isAIAnalyzing marks a finished analysis.
        waitUntil("the analysis") { repository.getTodoById(todo.id)!!.let { it.contentGroup != null && !it.isAIAnalyzing } }
        assertFalse(runBlocking { repository.getTodoById(todo.id)!! }.aiAnalysisFailed)
    }

    // Swiping away a live update whose reminder is still ahead leaves that reminder armed.
    @Test
    fun dismissedLiveUpdateKeepsItsReminderAhead() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val at = System.currentTimeMillis() + 60_000
        val todo = TodoItem(title = "看电影", isLiveUpdate = true, reminderTime = at)
        app.todoRepository.insertTodo(todo)
        // This call alone is followed by the check for an alarm at the reminder time.
        LiveUpdateReminder(app.todoRepository, todo.id, app.notificationScheduler)
        // Exactly one alarm is expected, set for the reminder a minute ahead.
        assertEquals(listOf(at), shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtMs })
    }
}
