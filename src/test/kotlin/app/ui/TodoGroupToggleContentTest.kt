package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.ui.screens.ScreenDriver
import com.mt.pronto.data.model.TodoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TodoGroupToggleContentTest {

    /** The swipe's button of a todo moved into a group takes it out, then the card swings back. */
    @Test
    fun movedTodoButtonRemovesItFromTheGroupAndClosesTheSwipe() {
        val offset = Animatable(240f)
        var moved = 0
        var restored = 0
        ScreenDriver {
            val scope = rememberCoroutineScope()
            val content = remember { TodoGroupToggleContent(true, false, TodoItem(title = "买菜"), { moved++ }, { restored++ }, scope, offset) }
            AnimatedVisibility(visible = true) { with(content) { invoke() } }
        }.use { screen ->
            screen.await("移出分组")
            fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            fun clickable(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: n.children.firstNotNullOfOrNull(::clickable)
            clickable(root(screen.activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
            screen.awaitValue { offset.value.takeIf { it == 0f && !offset.isRunning } }
            assertEquals(1, moved)
            assertEquals(0, restored)
        }
    }
}
