package ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GlassBottomBarTest {
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    @Test
    fun bottomBarShowsTabsInTheSavedOrderAndTheAddButton() {
        for (mode in listOf(ThemeConfig.LIGHT, ThemeConfig.DARK)) {
            ProntoApp.instance.tabOrder.value = listOf("TIMELINE", "HOME", "GROUP")
            val selected = mutableListOf<ScreenMode>()
            val reselected = mutableListOf<ScreenMode>()
            val tapTabs: (SemanticsNode) -> Unit = { root ->
                val tabs = nodes(root).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
                tabs.forEach { it.config[SemanticsActions.OnClick].action?.invoke() }
            }
            val texts = renderInTheme(mode, "bottom-bar-${mode.name.lowercase()}.png", tapTabs) {
                val backdrop = rememberLayerBackdrop()
                Box(Modifier.fillMaxSize()) {
                    // a page of cards behind the glass
                    Column(Modifier.fillMaxSize().background(AppColors.background).layerBackdrop(backdrop).padding(16.dp)) {
                        repeat(12) {
                            Box(Modifier.fillMaxWidth().height(64.dp).padding(vertical = 4.dp)
                                .background(if (it % 3 == 0) AppColors.blue else AppColors.cardBackground, RoundedCornerShape(16.dp)))
                        }
                    }
                    Box(Modifier.align(Alignment.BottomCenter)) {
                        GlassBottomBar(backdrop, ScreenMode.HOME, { selected += it }, { reselected += it }, {})
                    }
                }
            }
            assertEquals(listOf("Timeline", "Timeline", "Home", "Home", "Group", "Groups", "添加"), texts)
            // a tap on another tab selects its mode; a tap on the selected tab goes to onTabClick
            assertEquals(listOf(ScreenMode.TIMELINE, ScreenMode.GROUP), selected)
            assertEquals(listOf(ScreenMode.HOME), reselected)
        }
    }
}
