package app.navgraph

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.ui.screens.ScreenDriver
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The settings pages reached from the hub draw through NavGraphContentLambda's index (the
// route's RouteContentLambda index); an index it does not list falls through to the display and
// theme page.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RouteContentLambdaTest {
    @Test
    fun indexPicksThePageAndOthersFallToDisplayAndTheme() {
        val page = Screen.Settings
        ScreenDriver { NavGraphContentLambda(5, page, page, Color.White, {})(page) }.use { it.await("更新日志") }
        ScreenDriver { NavGraphContentLambda(-1, page, page, Color.White, {})(page) }.use { it.await("显示与主题") }
    }

    // The hub drawn by ArgsContentLambda opens a page through its remembered NavActionLambda.
    @Test
    fun settingsHubRowPushesItsPage() {
        val nav = TabNavigationState(NavigationState(Screen.Settings), emptyBackdrop(), 0L, mutableStateOf(Tab.HOME), ProntoApp.instance)
        ScreenDriver { ArgsContentLambda({}, nav, 3).invoke(currentComposer, 0) }.use { it.click("存储空间清理") }
        assertEquals(Screen.StorageCleanup, nav.currentScreen)
    }
}
