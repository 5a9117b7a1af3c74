package app.navgraph

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.backup.ConnectionViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import com.mt.pronto.ui.navigation.Screen
import nav.NavEntry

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
    val backHandlerFactory: AnalyzerCompanion,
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
) : (ScreenRoute) -> NavEntry<*> {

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
    override operator fun invoke(screen: ScreenRoute): NavEntry<*> = when (screen) {
        is Screen.Home           -> NavEntry(screen, composableLambdaInstance(-350700762, true, NavPaneLambda(screen, navigator, transitionDuration, screenState, homeListState, homeSelectionState, homeContentFactory, sharedContentFactory, backHandlerFactory)))
        is Screen.Timeline       -> NavEntry(screen, composableLambdaInstance(1720851471, true, ListPaneLambda(screen, navigator, transitionDuration, timelineState, timelineListState, sharedContentFactory, backHandlerFactory, 1)))
        is Screen.Group          -> NavEntry(screen, composableLambdaInstance(-1595767698, true, NavPaneLambda(screen, navigator, transitionDuration, groupState, groupListState, sharedContentFactory, backHandlerFactory, groupContentFactory, groupActionFactory)))
        is Screen.FolderDetail   -> NavEntry(screen, composableLambdaInstance(-617419571, true, WideLayoutLambda(screen, navigator, transitionDuration, settingsContentFactory, sharedContentFactory, backHandlerFactory, folderContentFactory, folderActionFactory, folderDetailFactory, folderPadding)))
        is Screen.Detail         -> NavEntry(screen, composableLambdaInstance(360928556, true, CompactLayoutLambda(screen, navigator, transitionDuration, settingsContentFactory, detailContentFactory, sharedContentFactory)))
        is Screen.Settings
            -> NavEntry(screen, composableLambdaInstance(1339276683, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, backHandlerFactory, 3)))
        is Screen.QuickFeatures  -> NavEntry(screen, composableLambdaInstance(-1977342486, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 12)))
        is Screen.DisplayAndTheme -> NavEntry(screen, composableLambdaInstance(-998994359, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 13)))
        is Screen.AISettings -> NavEntry(screen, composableLambdaInstance(-20646232, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, backHandlerFactory, 4)))
        is Screen.AIGuide -> NavEntry(screen, composableLambdaInstance(957701895, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 0)))
        is Screen.MCPSettings -> NavEntry(screen, composableLambdaInstance(-1276523511, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 1)))
        is Screen.AdvancedSettings -> NavEntry(screen, composableLambdaInstance(-298175384, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 2)))
        is Screen.About -> NavEntry(screen, composableLambdaInstance(680172743, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, backHandlerFactory, 0)))
        is Screen.PrivacyPolicy -> NavEntry(screen, composableLambdaInstance(1658520870, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 3)))
        is Screen.UserAgreement -> NavEntry(screen, composableLambdaInstance(-1658098299, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 4)))
        is Screen.Changelog -> NavEntry(screen, composableLambdaInstance(-679750172, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 5)))
        is Screen.Archive -> NavEntry(screen, composableLambdaInstance(298597955, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, sharedContentFactory, 5)))

        is Screen.UpdateSettings -> NavEntry(screen, composableLambdaInstance(1276946082, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 6)))
        is Screen.StorageCleanup -> NavEntry(screen, composableLambdaInstance(-2039673087, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 7)))
        is Screen.TabOrderSettings -> NavEntry(screen, composableLambdaInstance(-1061324960, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 8)))
        is Screen.BackupMigration -> NavEntry(screen, composableLambdaInstance(-1012502646, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, backHandlerFactory, 1)))
        is Screen.AutoBackupSettings -> NavEntry(screen, composableLambdaInstance(-34154519, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 9)))
        is Screen.DeviceMigration -> NavEntry(screen, composableLambdaInstance(944193608, true, NavGraphArgsLambda(screen, navigator, transitionDuration, settingsContentFactory, backHandlerFactory, 2)))
        is Screen.ImportSelection -> NavEntry(screen, composableLambdaInstance(1922541735, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 10)))
        is Screen.CategorySelection -> NavEntry(screen, composableLambdaInstance(-1394077434, true, NavGraphContentLambda(screen, navigator, transitionDuration, settingsContentFactory, 11)))
        is Screen.Search -> NavEntry(screen, composableLambdaInstance(-415729307, true, ListPaneLambda(screen, navigator, transitionDuration, searchState, settingsContentFactory, sharedContentFactory, backHandlerFactory, 0)))
        else -> error("Unknown screen: $screen")
    }
}
