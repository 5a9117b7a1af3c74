package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import androidx.navigation3.runtime.NavEntry
import app.backup.ConnectionViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.ui.screens.AIGuideScreen
import app.ui.screens.AISettingsScreen
import app.ui.screens.AboutScreen
import app.ui.screens.AdvancedSettingsScreen
import app.ui.screens.ArchiveScreen
import app.ui.screens.AutoBackupSettingsScreen
import app.ui.screens.BackupMigrationScreen
import app.ui.screens.ChangelogScreen
import app.ui.screens.DeviceMigrationScreen
import app.ui.screens.FolderDetailScreen
import app.ui.screens.GroupScreen
import app.ui.screens.HomeScreen
import app.ui.screens.ImportSelectionScreen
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
    val timelineState: ConnectionViewModel,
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
     * Each Screen subtype gets its own fixed composable key, and all the keys shown here are
     * distinct. Several screens share one lambda class and differ only in the trailing Int, which
     * picks that screen's variant inside the class. Those Ints must stay unique within each class:
     * NavGraphContentLambda uses 0–13, NavGraphArgsLambda uses 0–5, and ListPaneLambda uses 0 for
     * Search and 1 for Timeline. The argument lists also differ per branch. Search passes
     * searchState and settingsContentFactory, while Timeline passes its own state and list state.
     * Archive hands sharedContentFactory where the other NavGraphArgsLambda screens pass
     * backHandlerFactory. Every call builds a fresh NavEntry and lambda that capture this
     * factory's current fields. A key that matches no branch throws IllegalStateException through
     * error() rather than returning an empty entry. A new Screen therefore needs a branch here. It
     * also needs a matching id in RouteLambdaDispatcher kind 3 if it should survive restore.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(screen: ScreenRoute): NavEntry<ScreenRoute> {
        val nav = backHandlerFactory
        val background = Color(transitionDuration.toULong())
        val onBack = { nav.popBackStack() }
        val openDetail = sharedContentFactory as (String) -> Unit
        val go = { route: ScreenRoute -> { nav.navigate(route) } }
        val tab = { content: @androidx.compose.runtime.Composable () -> Unit ->
            NavEntry<ScreenRoute>(screen) { TabPageContainer(screen, navigator, background, content) }
        }
        val upper = { content: @androidx.compose.runtime.Composable () -> Unit ->
            NavEntry<ScreenRoute>(screen) { UpperPageContainer(screen, navigator, background, content) }
        }
        // The pages that need only the back callback draw through RouteContentLambda's index.
        val route = { index: Int -> upper { RouteContentLambda(index, onBack).invoke(currentComposer, 0) } }
        // The pages whose callbacks open other pages draw through ArgsContentLambda's index.
        val args = { index: Int -> upper { ArgsContentLambda(onBack, nav, index).invoke(currentComposer, 0) } }
        return when (screen) {
            is Screen.Home -> tab {
                HomeScreen(
                    screenState, homeListState, homeSelectionState as MutableState<CategorySelectionState>,
                    homeContentFactory as () -> Unit, openDetail, go(Screen.Settings)
                )
            }
            is Screen.Timeline -> tab {
                TimelineScreen(timelineState, timelineListState, { openDetail(it.id) }, go(Screen.Settings))
            }
            is Screen.Group -> tab {
                // The rows hand ids: a todo card opens the todo; a group's title row and its
                // "添加记忆" card open its folder, whose menu adds todos, edits or deletes the group.
                GroupScreen(
                    groupState, groupListState, { todoId -> openDetail(todoId as String) },
                    go(Screen.Settings), { groupId -> nav.navigate(Screen.FolderDetail(groupId as String)) },
                    groupContentFactory as () -> Unit,
                    { groupId -> nav.navigate(Screen.FolderDetail(groupId as String)) }
                )
            }
            is Screen.FolderDetail -> upper {
                FolderDetailScreen(
                    screen.folderId, onBack, openDetail, settingsContentFactory as () -> Unit,
                    folderContentFactory as (String?) -> Unit, folderActionFactory as (String) -> Unit, null, folderPadding
                )
            }
            is Screen.Detail -> upper {
                TodoDetailScreenV2(screen.todoId, onBack, detailContentFactory as (String) -> Unit, NavigationCallback(nav, 4))
            }
            is Screen.Search -> upper {
                SearchScreen(searchState, onBack, openDetail, NavigationCallback(nav, 3))
            }
            is Screen.Archive -> upper { ArchiveScreen(onBack, openDetail) }
            is Screen.Settings -> args(3)
            is Screen.About -> args(0)
            is Screen.BackupMigration -> upper {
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
            is Screen.QuickFeatures -> route(10)
            is Screen.UpdateSettings -> route(6)
            is Screen.DisplayAndTheme -> route(11)
            is Screen.ImportSelection -> upper { ImportSelectionScreen(onBack, screen.uriString) }
            else -> error("Unknown screen: $screen")
        }
    }
}
