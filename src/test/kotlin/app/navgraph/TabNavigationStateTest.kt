package app.navgraph

import androidx.compose.runtime.mutableStateOf
import com.kyant.backdrop.backdrops.emptyBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TabNavigationStateTest {
    private val nav = TabNavigationState(NavigationState(Screen.Home), emptyBackdrop(), 0L, mutableStateOf(Tab.HOME), ProntoApp.instance)

    @Test
    fun backStackRules() {
        // the same route twice stays one entry; a locked navigator drops the call
        nav.navigate(Screen.Group)
        nav.navigate(Screen.Group)
        nav.navigationLocked.value = true
        nav.navigate(Screen.Settings)
        nav.navigationLocked.value = false
        assertEquals(listOf(Screen.Home, Screen.Group), nav.navigationState.backStack.toList())
        // back does not walk through tab pages, only through pages above them
        nav.popBackStack()
        assertEquals(Screen.Group, nav.currentScreen)
        nav.navigate(Screen.Detail("a"))
        NavigationCallback(nav, 7).invoke("a")
        assertEquals(3, nav.navigationState.backStack.size)
        nav.popBackStack()
        assertEquals(Screen.Group, nav.currentScreen)
    }
}
