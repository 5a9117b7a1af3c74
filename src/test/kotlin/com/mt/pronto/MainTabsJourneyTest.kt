package com.mt.pronto

import android.Manifest
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.backup.awaitMain
import app.reminder.acceptAgreement
import app.ui.screens.ScreenDriver
import app.ui.screens.type
import app.ui.screens.clickIconOf
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Across the tabs of MainActivity, driven as a user would (the bar's indicator
 * dragged from Home opens Groups): a todo typed in
 * the add sheet with a reminder shows on Home; another one is deleted in Home's selection mode;
 * the first goes into a new group's folder, shows on the timeline, is completed and taken off it
 * there, is found through the search icon, archived from its detail's menu, restored from the
 * archive page (更多 → 已归档记忆), archived again and deleted for good.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class MainTabsJourneyTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val repo get() = app.todoRepository

    @Test
    fun todoTravelsAcrossTheTabs() {
        acceptAgreement(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.defaultLiveUpdateEnabled.value = false
        ScreenDriver({ withFiniteAnimations { Robolectric.buildActivity(MainActivity::class.java).setup() } }, null).use { screen ->
            screen.await("暂无记忆")
            // the indicator, pressed on Home and dragged one tab over, opens Groups
            screen.tap("Home", dx = 76f * app.resources.displayMetrics.density)
            screen.await("添加第一个分组")
            screen.tap("Home")
            screen.await("暂无记忆")
            // "+" opens the add sheet; a title and a reminder, then ✓
            screen.clickDescribed("添加")
            screen.await("新建记忆")
            screen.type(0, "buy milk")
            screen.click("提醒时间")
            screen.click("确定")
            screen.click("✓")
            awaitMain { screen.idle(); "新建记忆" !in screen.texts() }
            screen.await("buy milk")
            screen.clickDescribed("添加")
            screen.await("新建记忆")
            screen.type(0, "old note")
            screen.click("✓")
            awaitMain { screen.idle(); "新建记忆" !in screen.texts() }
            screen.await("old note")

            // Home's selection mode: a long press selects, the bar deletes the selection
            screen.longClick("old note")
            screen.click("删除")
            screen.click("删除")
            awaitMain { screen.idle(); "old note" !in screen.texts() }

            // GROUP tab: a new group, its folder, the todo added to it
            screen.tap("Groups")
            screen.click("添加第一个分组")
            screen.type(0, "home")
            screen.click("保存")
            awaitMain { screen.idle(); "新建分组" !in screen.texts() }
            screen.await("home")
            screen.click("home")
            screen.clickIconOf("home", -1)
            screen.clickInPopup("添加记忆")
            screen.await("选择记忆")
            screen.click("buy milk")
            screen.clickIconOf("选择记忆", 1)
            val group = runBlocking { repo.getAllGroups().single() }
            awaitMain { runBlocking { repo.observeTodosInGroup(group.id).first().map { it.title } } == listOf("buy milk") }
            // the folder's back button
            screen.clickDescribed("返回")

            // TIMELINE tab: the todo on its reminder day; its round check completes it, its ✕ takes
            // it off the timeline (the todo stays)
            screen.await("Timeline")
            screen.tap("Timeline")
            screen.await("今天")
            screen.await("buy milk")
            val todo = runBlocking { repo.getAllTodos().first().single() }
            screen.clickIconOf("buy milk", -4)
            awaitMain { runBlocking { repo.getTodoById(todo.id)!!.isCompleted } }
            screen.clickIconOf("buy milk", -2)
            screen.click("移出")
            screen.await("暂无提醒事项")
            assertEquals(null, runBlocking { repo.getTodoById(todo.id)!!.reminderTime })

            // The main screen's search icon: search finds it, and the result opens its detail,
            // whose menu archives it
            screen.clickDescribed("搜索")
            screen.await("搜索记忆")
            screen.type(0, "milk")
            screen.await("buy milk")
            screen.click("buy milk")
            screen.clickDescribed("更多")
            screen.clickInPopup("归档")
            awaitMain { runBlocking { repo.getTodoById(todo.id)!!.isArchived } }
            screen.clickDescribed("返回")

            // 更多 → 已归档记忆: restored from the archive page
            screen.click("更多")
            screen.click("已归档记忆")
            screen.await("buy milk")
            screen.click("恢复记忆")
            screen.click("恢复")
            screen.await("暂无归档记忆")
            assertEquals(false, runBlocking { repo.getTodoById(todo.id)!!.isArchived })
            // the archive page's back arrow, beside its title
            screen.clickIconOf("已归档记忆", 0)

            // archived again from Home's todo, then deleted for good on the archive page
            screen.tap("Home")
            screen.click("buy milk")
            screen.clickDescribed("更多")
            screen.clickInPopup("归档")
            awaitMain { runBlocking { repo.getTodoById(todo.id)!!.isArchived } }
            screen.await("暂无记忆")
            screen.click("更多")
            screen.click("已归档记忆")
            screen.await("buy milk")
            screen.clickIconOf("buy milk", 0)
            screen.click("删除")
            awaitMain { runBlocking { repo.getTodoById(todo.id) } == null }
        }
    }

    /** A double tap on the current tab (the bar's indicator) scrolls its list back to the top. */
    @Test
    fun doubleTapOnTheCurrentTabScrollsToTheTop() {
        acceptAgreement(app)
        runBlocking { (1..40).forEach { repo.insertTodo(TodoItem(title = "note $it")) } }
        ScreenDriver({ withFiniteAnimations { Robolectric.buildActivity(MainActivity::class.java).setup() } }, null).use { screen ->
            val top = screen.await("note ")
            repeat(3) { screen.swipeUp() }
            awaitMain { screen.idle(); top !in screen.texts() }
            screen.tapTwice("Home")
            screen.await(top)
        }
    }
}

/** Drags the middle of the screen upwards by most of its height. */
private fun ScreenDriver.swipeUp() {
    val view = activity.window.decorView
    val x = view.width / 2f
    val down = android.os.SystemClock.uptimeMillis()
    for (i in 0..10) {
        val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 10 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, view.height * (0.8f - 0.06f * i), 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }
    idle()
}

/** Two touches at once (a double tap, timed by the wall clock) on the text starting with [prefix]. */
private fun ScreenDriver.tapTwice(prefix: String) {
    val center = roots().firstNotNullOf { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(prefix) } == true } }.boundsInWindow.center
    repeat(2) {
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, center.x, center.y, 0))
    }
    idle()
}

/**
 * Builds the activity with a window recomposer whose infinite animations stop at once, as Compose's
 * test rule does: the library's Popup (the folder's menu) polls its position on every frame with
 * withInfiniteAnimationFrameNanos, so Robolectric's looper would never run out of frames.
 */
@OptIn(InternalComposeUiApi::class)
private fun <T> withFiniteAnimations(build: () -> T): T {
    val stop = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation")
    }
    return WindowRecomposerPolicy.withFactory({ view -> view.createLifecycleAwareWindowRecomposer(stop) }, build)
}

/** Waits for the node described as [description] (an icon button) and clicks the clickable around it. */
private fun ScreenDriver.clickDescribed(description: String) {
    val node = awaitValue { roots().firstNotNullOfOrNull { find(it) { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true } } }
    var target: SemanticsNode = node
    while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent ?: error("\"$description\" is not clickable")
    target.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/**
 * Touches the screen at the middle of the text starting with [prefix] (the tab bar takes touches, not
 * clicks), dragging [dx] sideways in four moves before letting go.
 */
private fun ScreenDriver.tap(prefix: String, dx: Float = 0f) {
    val node = roots().firstNotNullOfOrNull { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(prefix) } == true } }
        ?: error("no \"$prefix\"")
    val center = node.boundsInWindow.center
    val down = android.os.SystemClock.uptimeMillis()
    val moves = if (dx == 0f) emptyList() else (1..4).map { android.view.MotionEvent.ACTION_MOVE to dx * it / 4 }
    for ((action, x) in listOf(android.view.MotionEvent.ACTION_DOWN to 0f) + moves + (android.view.MotionEvent.ACTION_UP to dx)) {
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, center.x + x, center.y, 0))
        idle()
    }
}

/** Clicks the menu row holding [text] in an open popup window (the driver sees dialogs and the activity only). */
private fun ScreenDriver.clickInPopup(text: String) {
    val views = Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*>
    }
    fun composeRoot(v: android.view.View): androidx.compose.ui.platform.ViewRootForTest? = v as? androidx.compose.ui.platform.ViewRootForTest
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
    var node: SemanticsNode = views.filterIsInstance<android.view.View>().mapNotNull { composeRoot(it)?.semanticsOwner?.rootSemanticsNode }
        .firstNotNullOfOrNull { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
        ?: error("no popup row \"$text\"")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Long-presses the node that holds the text starting with [prefix]. */
fun ScreenDriver.longClick(prefix: String) {
    var node: SemanticsNode = roots().firstNotNullOfOrNull { find(it) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(prefix) } == true } }
        ?: error("no \"$prefix\"")
    while (node.config.getOrNull(SemanticsActions.OnLongClick) == null) node = node.parent ?: error("\"$prefix\" takes no long press")
    node.config[SemanticsActions.OnLongClick].action!!.invoke()
    idle()
}

private fun find(n: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
    n.children.firstNotNullOfOrNull { find(it, test) } ?: n.takeIf(test)

private fun ScreenDriver.roots(): List<SemanticsNode> =
    (ScreenDriver::class.java.getDeclaredMethod("roots").apply { isAccessible = true }.invoke(this) as List<*>).filterIsInstance<SemanticsNode>()
