/*
 * Turns a ScreenRoute key into a NavEntry whose content composes the matching page, with every
 * view model, list state and content factory supplied once through the constructor. Each call
 * first builds shared helpers from the TabNavigationState: a back callback, callback builders and
 * small entry builders. It then picks one by the screen's type. List, folder and detail pages go
 * to dedicated pane lambda classes, while settings and info pages go through index-based content
 * lambdas, so the indices passed here select which page is drawn. Nothing is cached: every call
 * makes a fresh entry keyed by the given screen.
 */
package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import androidx.navigation3.runtime.NavEntry
import app.backup.TimelineViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.ui.screens.AIGuideScreen
import app.ui.screens.AISettingsScreen
import app.ui.screens.AboutScreen
import app.ui.screens.AdvancedSettingsScreen
import app.ui.screens.AutoBackupSettingsScreen
import app.ui.screens.BackupMigrationScreen
import app.ui.screens.ChangelogScreen
import app.ui.screens.DeviceMigrationScreen
import app.ui.screens.FolderDetailScreen
import app.ui.screens.GroupScreen
import app.ui.screens.HomeScreen
import app.ui.screens.PrivacyPolicyScreen
import app.ui.screens.QuickFeaturesScreen
import app.ui.screens.SearchScreen
import app.ui.screens.StorageCleanupScreen
import app.ui.screens.TabOrderSettingsScreen
import app.ui.screens.TimelineScreen
import app.ui.screens.TodoDetailScreenV2
import app.ui.screens.UserAgreementScreen
import app.ui.screens.settingsScreen
import app.mcp.settings.MCPSettingsScreen
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.Group
import com.mt.pronto.ui.navigation.Screen

// Builds the NavEntry for each Screen key, wrapping that screen's composable content;
// any other key fails.
class ScreenEntryFactory(
    val navigator: ScreenRoute,
    val transitionDuration: Long,
    val screenState: ImportViewModel,
    val homeListState: LazyListState,
    val homeSelectionState: MutableState<*>,
    val homeContentFactory: Function0<*>,
    val sharedContentFactory: Function1<*, *>,
    val backHandlerFactory: TabNavigationState,
    val timelineState: TimelineViewModel,
    val timelineListState: LazyListState,
    val groupState: GroupsViewModel,
    val groupListState: LazyListState,
    val groupContentFactory: Function0<*>,
    val groupActionFactory: Function1<*, *>,
    val settingsContentFactory: Function0<*>,
    val folderContentFactory: Function1<*, *>,
    val folderActionFactory: Function1<*, *>,
    val folderDetailFactory: Function1<*, *>,
    val folderPadding: Long,
    val detailContentFactory: Function1<*, *>,
    val searchState: SearchViewModel,
) : (ScreenRoute) -> NavEntry<ScreenRoute> {

    /**
     * The casts from star-projected function fields to concrete function types are unchecked, so a
     * factory of the wrong shape fails only when its lambda is later invoked, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(screen: ScreenRoute): NavEntry<ScreenRoute> {
        // Every entry built in this call navigates through this one TabNavigationState, which is
        // shared with onBack, go and the pane lambdas.
        val nav = backHandlerFactory
        // The Long is reinterpreted as packed Color bits; toULong keeps the bit pattern, so a
        // negative Long becomes a large unsigned value rather than failing.
        val background = Color(transitionDuration.toULong())
        // Pops the shared back stack each time a page invokes it, not when the entry is built.
        val onBack = { nav.popBackStack() }
        // Archive's detail callback; the same factory is also passed below as select under a
        // different function type.
        val openDetail = sharedContentFactory as (String) -> Unit
        // Returns a callback instead of navigating: go(Screen.DeviceMigration) moves only when the
        // page later invokes it.
        val go = { route: ScreenRoute -> { nav.navigate(route) } }
        val upper = { content: @androidx.compose.runtime.Composable () -> Unit ->
            NavEntry<ScreenRoute>(screen) { UpperPageContainer(screen, navigator, background, content) }
        }
        // The list, folder and detail pages draw through the nav graph's pane lambdas (called on their
        // own class: the Compose compiler gives such a class no generic Function3 bridge).
        val select = sharedContentFactory as (Any?) -> Any?
        // The settings and info pages draw through NavGraphContentLambda's index (RouteContentLambda's
        // for the pages that need only the back callback).
        val route = { index: Int -> NavEntry<ScreenRoute>(screen) { NavGraphContentLambda(index, screen, navigator, background, onBack)(screen) } }
        // The pages whose callbacks open other pages draw through FeatureSwitchContent's index
        // (ArgsContentLambda's, for the indices 0 to 4).
        val args = { index: Int -> NavEntry<ScreenRoute>(screen) { FeatureSwitchContent(index, screen, navigator, background, onBack, nav)(screen) } }
        // Each branch keys its NavEntry by the incoming screen, so the id carried by Detail or
        // FolderDetail reaches the content. Search passes onBack in the slot where Timeline passes
        // a list state, and Archive receives openDetail instead of the navigation state. A screen
        // that no branch matches reaches error(), which throws IllegalStateException naming that
        // screen.
        return when (screen) {
            is Screen.Home -> NavEntry<ScreenRoute>(screen) { NavPaneLambda(screen, navigator, transitionDuration, screenState, homeListState, homeSelectionState, homeContentFactory, select, nav)(screen) }
            is Screen.Timeline -> NavEntry<ScreenRoute>(screen) { ListPaneLambda(screen, navigator, transitionDuration, timelineState, timelineListState, select, nav, 1)(screen) }
            is Screen.Group -> NavEntry<ScreenRoute>(screen) { NavPaneLambda(screen, navigator, transitionDuration, groupState, groupListState, select, nav, groupContentFactory, groupActionFactory as (Any?) -> Any?)(screen) }
            is Screen.FolderDetail -> NavEntry<ScreenRoute>(screen) { WideLayoutLambda(
                screen, navigator, transitionDuration, settingsContentFactory, select, nav,
                folderContentFactory as (Any?) -> Any?, folderActionFactory as (Any?) -> Any?, folderDetailFactory as (Any?) -> Any?, folderPadding
            )(screen) }
            is Screen.Detail -> NavEntry<ScreenRoute>(screen) { CompactLayoutLambda(screen, navigator, transitionDuration, onBack, detailContentFactory as (Any?) -> Any?, NavigationCallback(nav, 4))(screen) }
            is Screen.Search -> NavEntry<ScreenRoute>(screen) { ListPaneLambda(screen, navigator, transitionDuration, searchState, onBack, select, nav, 0)(screen) }
            is Screen.Archive -> NavEntry<ScreenRoute>(screen) { FeatureSwitchContent(5, screen, navigator, background, onBack, openDetail)(screen) }
            is Screen.Settings -> args(3)
            is Screen.About -> args(0)
            is Screen.BackupMigration -> upper {
                // A null uri is ignored; a non-null one goes to NavigationCallback with kind 1,
                // while the two go callbacks open device migration and automatic backup settings.
                BackupMigrationScreen(onBack, go(Screen.DeviceMigration), go(Screen.AutoBackupSettings), { uri -> if (uri != null) NavigationCallback(nav, 1).invoke(uri) })
            }
            is Screen.DeviceMigration -> args(2)
            is Screen.AISettings -> args(4)
            is Screen.AIGuide -> route(0)
            is Screen.MCPSettings -> route(1)
            is Screen.AdvancedSettings -> route(2)
            is Screen.PrivacyPolicy -> route(3)
            is Screen.UserAgreement -> route(4)
            is Screen.Changelog -> route(5)
            is Screen.StorageCleanup -> route(7)
            is Screen.TabOrderSettings -> route(8)
            is Screen.AutoBackupSettings -> route(9)
            is Screen.QuickFeatures -> route(12)
            is Screen.UpdateSettings -> route(6)
            is Screen.DisplayAndTheme -> route(13)
            is Screen.ImportSelection -> route(10)
            else -> error("Unknown screen: $screen")
        }
    }
}
