package app.ui.screens

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.crash.CrashHandler
import app.navgraph.ArgsContentLambda
import app.navgraph.NavigationState
import app.navgraph.Tab
import app.navgraph.TabNavigationState
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// A crash log written by CrashHandler shows in About's crash-log panel (debug mode), opens, and is cleared.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class CrashLogPanelTest {
    @Test
    fun crashLogShowsOpensAndClears() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        val handler = CrashHandler()
        handler.context = app
        handler.crashPrefs = app.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE)
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val log = File(app.filesDir, "crash_logs").listFiles()!!.single()

        // The hub and About as the navigation draws them: the hub's 关于 row pushes Screen.About.
        val nav = TabNavigationState(NavigationState(Screen.Settings), emptyBackdrop(), 0L, mutableStateOf(Tab.HOME), app)
        ScreenDriver {
            ArgsContentLambda({}, nav, if (nav.currentScreen == Screen.About) 0 else 3).invoke(currentComposer, 0)
        }.use { screen ->
            screen.click("关于")
            // Ten taps on the version turn debug mode on, which shows the panel.
            repeat(10) { screen.click("版本：v2.0.5") }
            screen.click("崩溃日志")
            screen.await("1 条")
            screen.click(log.name.removePrefix("crash_").removeSuffix(".txt"))
            assertTrue(screen.await("========== Crash Log").contains("IllegalStateException: boom"))
            screen.click("关闭")
            screen.click("清除所有日志")
            screen.await("暂无崩溃日志")
        }
        assertEquals(0, File(app.filesDir, "crash_logs").listFiles()!!.size)
    }
}
