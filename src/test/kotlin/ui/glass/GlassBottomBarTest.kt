/*
 * Composes GlassBottomBar in each theme over a backdrop of cards, drives it with real touch events
 * dispatched to the window, and records which callbacks fire. The tab order is set on
 * ProntoApp.instance before each render. The UI dispatcher is rebound to this test's Choreographer
 * first. The act lambda runs after the render, when the lateinit view has already been set by the
 * composition.
 */
package ui.glass

import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GlassBottomBarTest {
    /**
     * Flattens the tree in preorder, each node followed by its descendants.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Touches [view]'s window at the middle of the text [label] (the tabs take touches, not clicks)
     * and, for [dx] other than 0, drags that far sideways before letting go; [taps] 2 touches twice
     * at once (a double tap, timed by the wall clock).
     */
    private fun touch(view: View, root: SemanticsNode, label: String, dx: Float = 0f, taps: Int = 1) {
        // Throws if no node's Text has exactly this label; the center is in window coordinates, as
        // the touch events need.
        val center = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInWindow.center
        // For dx = -152 the moves fall at -38, -76, -114 and -152, and the up event lands at -152.
        val steps = listOf(MotionEvent.ACTION_DOWN to 0f) + (1..4).map { MotionEvent.ACTION_MOVE to dx * it / 4 } + (MotionEvent.ACTION_UP to dx)
        repeat(taps) {
            val down = SystemClock.uptimeMillis()
            for ((action, x) in steps) {
                // With no drag, a gesture is just DOWN then UP.
                if (action == MotionEvent.ACTION_MOVE && dx == 0f) continue
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, center.x + x, center.y, 0))
                // For a double tap no looper time passes between the events, so both taps arrive
                // back to back.
                if (taps == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        // Lets animations and the indicator settle for 800 ms after each gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    /** Points Compose's UI dispatcher at this test's Choreographer, as ScreenDriver does (one per sandbox otherwise). */
    private fun rebindUiDispatcher() {
        // Writes the private fields by reflection. Both the dispatcher and its frame clock get the
        // current Choreographer, and the two scheduled flags are cleared, so the next dispatch is
        // scheduled again.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any?) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }

    @Test
    fun bottomBarShowsTabsInTheSavedOrderAndTheAddButton() {
        rebindUiDispatcher()
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            // Set before each render, so both themes show the same order.
            ProntoApp.instance.tabOrder.value = listOf("TIMELINE", "HOME", "GROUP")
            val selected = mutableListOf<ScreenMode>()
            val reselected = mutableListOf<ScreenMode>()
            var added = 0
            // Assigned from LocalView during composition, which happens before useBar runs.
            lateinit var view: View
            // Expected outcomes: the tap selects Timeline, the double tap reselects it, the next
            // tap selects Groups, and the drag selects Home. At xhdpi the density is 2, so the
            // drag is -152 px. The add button is then found by its description, and the nearest
            // ancestor with OnClick is invoked.
            val useBar: (SemanticsNode) -> Unit = { root ->
                touch(view, root, "Timeline")
                touch(view, root, "Timeline", taps = 2)
                touch(view, root, "Groups")
                // the indicator, now on Groups, dragged one tab to the left settles on Home
                touch(view, root, "Groups", dx = -76f * view.resources.displayMetrics.density)
                nodes(root).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("添加") }
                    .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
                    .config[SemanticsActions.OnClick].action?.invoke()
            }
            // The PNG name follows the mode, for example bottom-bar-light.png.
            val texts = renderInTheme(mode, "bottom-bar-${mode.name.lowercase()}.png", useBar) {
                view = LocalView.current
                val backdrop = rememberLayerBackdrop()
                // Starts on HOME; the select callback both records the tab and moves the
                // selection.
                var tab by remember { mutableStateOf(ScreenMode.HOME) }
                Box(Modifier.fillMaxSize()) {
                    // a page of cards behind the glass
                    Column(Modifier.fillMaxSize().background(AppColors.background).layerBackdrop(backdrop).padding(16.dp)) {
                        // Cards 0, 3, 6 and 9 are blue, so 4 of the 12 cards are blue.
                        repeat(12) {
                            Box(Modifier.fillMaxWidth().height(64.dp).padding(vertical = 4.dp)
                                .background(if (it % 3 == 0) AppColors.blue else AppColors.cardBackground, RoundedCornerShape(16.dp)))
                        }
                    }
                    Box(Modifier.align(Alignment.BottomCenter)) {
                        GlassBottomBar(backdrop, tab, { selected += it; tab = it }, { reselected += it }, { added++ })
                    }
                }
            }
            // a touch on another tab selects its mode; a double tap on the selected tab goes to onTabClick
            assertEquals(listOf(ScreenMode.TIMELINE, ScreenMode.GROUP, ScreenMode.HOME), selected)
            // Only the double tap on the already selected Timeline reaches the reselect callback.
            assertEquals(listOf(ScreenMode.TIMELINE), reselected)
            // The OnClick invoked at the end of useBar reaches the add callback exactly once.
            assertEquals(1, added)
            // the unmerged tree also holds the hidden, tinted copy of the tabs the indicator shows, and the
            // add button its description and its word
            val tabs = listOf("Timeline", "Timeline", "Home", "Home", "Group", "Groups")
            // Fourteen entries: the six tab texts twice, then the two "添加" entries.
            assertEquals(tabs + tabs + "添加" + "添加", texts)
        }
    }
}
