package app.ui2

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import app.navgraph.NavigationCallback
import app.navgraph.NavigationState
import app.navgraph.Tab
import app.navgraph.TabNavigationState
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import java.io.File
import app.backup.awaitMain
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SharedContentHandlerTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    /**
     * Navigation starts at Screen.Home. After a share, currentScreen must be Screen.Detail, or the
     * cast below throws.
     */
    private val nav = TabNavigationState(NavigationState(Screen.Home), emptyBackdrop(), 0L, mutableStateOf(Tab.HOME), app)

    private val made = mutableListOf<String>()

    // The database outlives the test (one instance per process): no live update, so the analysis
    // left running posts nothing into a later test, and the todos go afterwards.
    @Before
    fun noLiveUpdate() {
        app.defaultLiveUpdateEnabled.value = false
    }

    @After
    fun removeTodos() = runBlocking { made.forEach { app.todoRepository.deleteTodoById(it) } }

    private fun share(uri: Uri?, text: String?): Pair<String, Boolean> {
        // Set by the handler's callback and polled by awaitMain until it turns true.
        var reset = false
        // The handler hands the new id and the reset to the main thread, so it runs beside it.
        GlobalScope.launch {
            SharedContentHandler(uri, text, app, app.todoRepository, NavigationCallback(nav, 7), app.notificationScheduler) { reset = true }.run()
        }
        awaitMain { reset }
        made += (nav.currentScreen as Screen.Detail).todoId
        return made.last() to reset
    }

    @Test
    fun sharedTextBecomesATodoAndOpensIt() {
        // 4 characters repeated 20 times gives 80. The title keeps the first 50, and aiSourceText
        // keeps all 80.
        val text = "取快递 ".repeat(20)
        val (id, reset) = share(null, text)
        val todo = runBlocking { app.todoRepository.getTodoById(id) }!!
        assertEquals(text.take(50), todo.title)
        assertEquals(text, todo.aiSourceText)
        assertTrue(reset)
    }

    @Test
    fun sharedImageIsCopiedUnderTheDefaultTitle() {
        val picture = File(app.cacheDir, "shared.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val (id, _) = share(Uri.fromFile(picture), null)
        val todo = runBlocking { app.todoRepository.getTodoById(id) }!!
        assertEquals("图片记忆", todo.title)
        // The handler copies the 3-byte picture into filesDir. The copy is found by the file name
        // in imagePath and compared byte for byte.
        assertEquals(File(app.filesDir, File(todo.imagePath!!).name).readBytes().toList(), listOf<Byte>(1, 2, 3))
    }
}
