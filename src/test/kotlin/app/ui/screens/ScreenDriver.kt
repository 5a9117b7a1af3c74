package app.ui.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A screen hosted in a ComponentActivity, driven through its semantics tree as a user would. */
class ScreenDriver(start: () -> ActivityController<out ComponentActivity>, content: (@Composable () -> Unit)?) : AutoCloseable {
    constructor(content: @Composable () -> Unit) : this({ Robolectric.buildActivity(ComponentActivity::class.java).setup() }, content)

    private val controller: ActivityController<out ComponentActivity>

    init {
        rebindUiDispatcher()
        controller = start()
        content?.let { controller.get().setContent(content = it) }
        idle()
    }

    val activity: ComponentActivity get() = controller.get()

    /**
     * Compose's UI dispatcher is created once per class loader, with the main thread's Choreographer
     * of the first test; Robolectric replaces that Choreographer and empties the main queue between
     * tests of one sandbox, so frames and dispatches would never come again. Point it at this test's.
     */
    private fun rebindUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = android.view.Choreographer.getInstance()
        fun set(target: Any, name: String, value: Any?) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // A change that only invalidates (no requestLayout) waits for a draw that Robolectric's
        // window does not always run, so lazy lists would stay unmeasured: measure them here.
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + controller.get().window.decorView)
            .mapNotNull { findRoot(it) }.filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }

    /** The open dialog's window first, then the activity's. */
    private fun roots(): List<SemanticsNode> =
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + controller.get().window.decorView)
            .mapNotNull { findRoot(it)?.semanticsOwner?.rootSemanticsNode }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun labels(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList())

    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) { out += labels(n); n.children.forEach(::walk) }
        roots().forEach(::walk)
        return out
    }

    /** Waits (main looper and background work) until a text starting with [prefix] shows. */
    fun await(prefix: String, timeoutMs: Long = 20_000): String {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            texts().firstOrNull { it.startsWith(prefix) }?.let { return it }
            if (System.currentTimeMillis() > end) fail("\"$prefix\" never shown; texts: ${texts()}")
            idle()
            Thread.sleep(10)
        }
    }

    /** Clicks the clickable node that holds a text starting with [prefix] (a read-only text field's own focus click aside). */
    fun click(prefix: String) {
        fun find(n: SemanticsNode, exact: Boolean): SemanticsNode? {
            n.children.forEach { c -> find(c, exact)?.let { return it } }
            return n.takeIf { labels(it).any { t -> if (exact) t == prefix else t.startsWith(prefix) } }
        }
        // An exact match may still be on its way (a dialog opening): look for one for a second
        // before taking a text that only starts with [prefix].
        val end = System.currentTimeMillis() + 1_000
        var exact = roots().firstNotNullOfOrNull { find(it, true) }
        while (exact == null && System.currentTimeMillis() < end) {
            idle()
            exact = roots().firstNotNullOfOrNull { find(it, true) }
        }
        var node: SemanticsNode = exact ?: roots().firstNotNullOfOrNull { find(it, false) } ?: error("no \"$prefix\"; texts: ${texts()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null || node.config.getOrNull(SemanticsProperties.EditableText) != null) {
            node = node.parent ?: error("\"$prefix\" is not clickable")
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Waits (main looper and background work) until [value] is not null. */
    fun <T : Any> awaitValue(timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            value()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out")
            idle()
            Thread.sleep(10)
        }
    }

    fun nextStartedActivityForResult(): org.robolectric.shadows.ShadowActivity.IntentForResult =
        shadowOf(controller.get()).nextStartedActivityForResult

    /** Answers an activity started for a result with RESULT_OK and [data]. */
    fun answer(request: org.robolectric.shadows.ShadowActivity.IntentForResult, data: android.content.Intent) {
        shadowOf(controller.get()).receiveResult(request.intent, android.app.Activity.RESULT_OK, data)
        idle()
    }

    /**
     * Clicks the [index]th switch, the first by default (a node with a toggleable state, or with the
     * Switch role, which the liquid toggle's thumb takes by touch: it is tapped at its centre).
     */
    fun toggle(index: Int = 0) {
        fun find(n: SemanticsNode): List<SemanticsNode> =
            if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null || n.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Switch) listOf(n)
            else n.children.flatMap(::find)
        val node = roots().flatMap(::find).getOrNull(index) ?: error("no switch")
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (click != null) {
            click.invoke()
        } else {
            tap(node.boundsInWindow.center)
        }
        idle()
    }

    /** Taps the window at [at] as a finger does, so a disabled control takes no touch. */
    fun tap(at: androidx.compose.ui.geometry.Offset) {
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            controller.get().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            idle()
        }
    }

    /** Where the node holding the text [label] is drawn in the window. */
    fun bounds(label: String): androidx.compose.ui.geometry.Rect {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { label in labels(it) } ?: n.children.firstNotNullOfOrNull(::find)
        return roots().firstNotNullOfOrNull(::find)?.boundsInWindow ?: error("no \"$label\"; texts: ${texts()}")
    }

    override fun close() = controller.close()
}
