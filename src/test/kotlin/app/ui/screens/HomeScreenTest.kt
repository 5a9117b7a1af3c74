package app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import app.backup.ImportViewModel
import app.navgraph.NavigationCallback
import app.navgraph.NavigationLocals
import app.navgraph.NavigationState
import app.navgraph.Tab
import app.navgraph.TabNavigationState
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h900dp")
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val todo = TodoItem(title = "周五交房租", category = "NOTES")

    @After
    fun removeTodo() = runBlocking { app.todoRepository.deleteTodoById(todo.id) }

    /**
     * Navigation starts at Home. The tap callback built from this state pushes the next screen
     * onto it, and the first test reads that screen back.
     */
    private val nav = TabNavigationState(NavigationState(Screen.Home), emptyBackdrop(), 0L, mutableStateOf(Tab.HOME), app)
    /**
     * Kept outside the screen so that a test can change the chosen category while the screen is up
     * and watch the list refilter.
     */
    private val categories = mutableStateOf(CategorySelectionState())

    // Home with the stored todo, past its warm-up.
    private fun homeScreen(): ScreenDriver {
        // Inserted on every call, then removed by removeTodo after each test.
        runBlocking { app.todoRepository.insertTodo(todo) }
        val homeViewModel = ImportViewModel(app.todoRepository, app.notificationScheduler)
        homeViewModel.onWarmupComplete()
        return ScreenDriver {
            CompositionLocalProvider(NavigationLocals.LocalNavigationController provides nav) {
                HomeScreen(homeViewModel, LazyListState(), categories, {}, NavigationCallback(nav, 0), {})
            }
        }
    }

    @Test
    fun storedTodoIsListedAndATapOpensIt() {
        homeScreen().use { screen ->
            screen.click("周五交房租")
            // A failed cast yields null, so the wait goes on until a Detail screen is current.
            screen.awaitValue { (nav.currentScreen as? Screen.Detail)?.todoId }
            assertEquals(Screen.Detail(todo.id), nav.currentScreen)
        }
    }

    @Test
    fun aCategoryChoiceKeepsOnlyItsTodos() {
        categories.value = CategorySelectionState(TodoCategory.NOTES)
        homeScreen().use { screen ->
            screen.await("周五交房租")
            categories.value = CategorySelectionState(TodoCategory.DELIVERY)
            // takeIf turns false into null, so awaitValue keeps polling until no node's text
            // equals the title.
            screen.awaitValue { screen.texts().none { it == "周五交房租" }.takeIf { it } }
        }
    }
}
