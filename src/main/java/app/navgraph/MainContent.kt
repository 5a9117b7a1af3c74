package app.navgraph

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.root.AppRoot
import com.mt.pronto.ImagePreviewActivity
import com.mt.pronto.MainActivity

/**
 * The content of [MainActivity]: the app root with the activity's view models and intent states.
 * An image path opens the preview window; [onContentReady] lets the splash screen go.
 */
@Composable
fun MainContent(activity: MainActivity, onContentReady: () -> Unit) {
    val onNavigateToImagePreview = remember(activity) {
        { path: String ->
            // Uses the same "image_path" key as OpenImagePreviewLambda.
            activity.startActivity(Intent(activity, ImagePreviewActivity::class.java).putExtra("image_path", path))
        }
    }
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
        onNavigateToImagePreview,
        onContentReady
    )
}
