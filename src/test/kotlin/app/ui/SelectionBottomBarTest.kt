package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.glass.renderInTheme

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SelectionBottomBarTest {
    private fun shown(showMoveOut: Boolean, selected: Set<Long>) =
        renderInTheme(ThemeConfig.LIGHT, "selection-bar.png") {
            val backdrop = rememberLayerBackdrop()
            Box(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxSize().background(AppColors.background).layerBackdrop(backdrop))
                SelectionBottomBar(true, selected, true, {}, backdrop, showMoveOut, {}, {})
            }
        }

    @Test
    fun moveOutReplacesArchiveAndDeleteAndNothingShowsWithoutSelection() {
        assertEquals(listOf("全部归档", "全部删除"), shown(showMoveOut = false, selected = setOf(1L, 2L)))
        assertEquals(listOf("全部移出提醒事项"), shown(showMoveOut = true, selected = setOf(1L)))
        assertEquals(emptyList<String>(), shown(showMoveOut = false, selected = emptySet()))
    }
}
