/*
 * Shows GlassSegmentedControl inside a ScreenDriver, taps two labels, and checks the indices
 * reported and the selection the callback stores.
 */
package ui.glass

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ui.screens.ScreenDriver
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GlassSegmentedControlTest {
    @Test
    fun tappingASegmentReportsItsIndex() {
        var selected by mutableIntStateOf(0)
        val reported = mutableListOf<Int>()
        ScreenDriver {
            // The callback both records the index and updates selected, so the control recomposes
            // with the new choice.
            GlassSegmentedControl(listOf("每天", "每周", "每月"), selected, { reported += it; selected = it }, rememberLayerBackdrop(), color = Color.Blue)
        }.use { screen ->
            screen.click("每月")
            screen.click("每周")
            // "每月" is index 2 and "每周" is index 1, in the order they were clicked.
            assertEquals(listOf(2, 1), reported)
            assertEquals(1, selected)
        }
    }
}
