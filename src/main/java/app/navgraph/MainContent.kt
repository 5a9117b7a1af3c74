package app.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.root.AppRoot
import app.ui2.DispatchingLambda
import com.mt.pronto.MainActivity

/**
 * The content of [MainActivity]: the app root with the activity's view models and intent states.
 * An image path opens the preview window; [onContentReady] lets the splash screen go.
 */
@Composable
fun MainContent(activity: MainActivity, onContentReady: () -> Unit) {
    val onNavigateToImagePreview = remember(activity) { DispatchingLambda(activity, 0) }
    AppRoot(
        activity.homeViewModel!!,
        activity.timelineViewModel!!,
        activity.groupViewModel!!,
        activity.searchViewModel!!,
        activity.todoIdState,
        activity.addTodoRequested,
        activity.sharedText,
        activity.sharedUri,
        activity.shortcutAction,
        activity.screenshotPath,
        activity.autoAiAnalysis,
        activity.pendingAction,
        activity.screenshotTime,
        activity.sharedTime,
        activity.showUpdateDialog,
        activity.installApkFile,
        onNavigateToImagePreview::invoke,
        onContentReady
    )
}
