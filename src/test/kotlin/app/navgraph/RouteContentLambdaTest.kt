package app.navgraph

import androidx.compose.runtime.currentComposer
import app.ui.screens.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Job 36: the settings pages reached from the hub draw through RouteContentLambda's index; an
// index it does not list falls through to the display and theme page.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RouteContentLambdaTest {
    @Test
    fun indexPicksThePageAndOthersFallToDisplayAndTheme() {
        ScreenDriver { RouteContentLambda(5, {}).invoke(currentComposer, 0) }.use { it.await("更新日志") }
        ScreenDriver { RouteContentLambda(-1, {}).invoke(currentComposer, 0) }.use { it.await("显示与主题") }
    }
}
