/*
 * Checks the gestures of LiquidToggleNoBackdrop: a tap flips the value, a drag past half the
 * thumb's travel turns it on, and a tap after the caller has set checked turns it off. The first
 * test hosts the switch in a real activity and sends raw MotionEvents at the centre of the node
 * with Role.Switch. It idles 300 ms of main-looper time between events so motion can settle. Each
 * onSelect value is recorded in changes and written back into checked, as a caller would.
 */
package app.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.ui.screens.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LiquidToggleTest {
    @Test
    fun tapFlipsTheSwitchAndADragPastHalfwaySwitchesItOn() {
        var checked by mutableStateOf(false)
        val changes = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent {
                Box(Modifier.padding(40.dp)) {
                    LiquidToggleNoBackdrop(checked, onSelect = { changes += it; checked = it })
                }
            }
            idle()
            // Searches the unmerged semantics tree depth-first for the first node with
            // Role.Switch; it is looked up again for each gesture, so its bounds are current.
            fun thumb(): SemanticsNode {
                fun find(n: SemanticsNode): SemanticsNode? =
                    n.takeIf { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch } ?: n.children.firstNotNullOfOrNull(::find)
                return find(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
            }
            fun gesture(dx: Float) {
                // Every event uses the y of the thumb's centre, and only x moves.
                val center = thumb().boundsInWindow.center
                val t = SystemClock.uptimeMillis()
                fun send(action: Int, x: Float) =
                    activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, center.y, 0))
                send(MotionEvent.ACTION_DOWN, center.x)
                idle()
                if (dx != 0f) {
                    // A drag is sent as four equal moves; with dx = 20 the moves go to x + 5, +
                    // 10, + 15 and + 20 px.
                    for (step in 1..4) { send(MotionEvent.ACTION_MOVE, center.x + dx * step / 4); idle() }
                }
                send(MotionEvent.ACTION_UP, center.x + dx)
                idle()
            }
            // With dx = 0 only a down and an up are sent in place, which is a tap.
            gesture(0f)
            assertEquals(listOf(true), changes)
            gesture(0f)
            assertEquals(listOf(true, false), changes)
            // 16 dp of travel is 32 px here: 20 px to the right is past halfway
            gesture(20f)
            assertEquals(listOf(true, false, true), changes)
            assertEquals(true, checked)
        }
    }

    // checked turned on by the caller: the next tap turns the switch off
    @Test
    fun aTapAfterTheCallerTurnsItOnTurnsItOff() {
        var checked by mutableStateOf(false)
        val changes = mutableListOf<Boolean>()
        ScreenDriver { LiquidToggleNoBackdrop(checked, onSelect = { changes += it; checked = it }) }.use { screen ->
            checked = true
            // the thumb settles on the right before the tap
            repeat(5) { screen.idle() }
            // changes records only this tap's false, since setting checked from outside calls no
            // onSelect.
            screen.toggle()
            assertEquals(listOf(false), changes)
        }
    }

    /**
     * Advances the main looper by 300 ms, running every task that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

    /**
     * Searches the view tree depth-first for the first view implementing ViewRootForTest, which is
     * the Compose root holding the semantics owner.
     */
    private fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
