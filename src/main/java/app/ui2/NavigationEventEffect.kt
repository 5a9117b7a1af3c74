package app.ui2

import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.compose.runtime.MutableState
import app.navgraph.TabNavigationState
import app.ui.screens.ItemModel
import com.mt.pronto.MainActivity
import com.mt.pronto.ui.navigation.Screen

/**
 * Reacts to a pending navigation event once the refresh flag is set: opens the
 * advanced settings, reopens the AI dialog after a failed screenshot, or asks for
 * the screen-capture permission.
 */
fun NavigationEventEffect(
    navigationEvent: MutableState<String?>,
    needsRefresh: MutableState<Boolean>,
    context: Context,
    navController: TabNavigationState,
    showDialog: MutableState<Boolean>,
    itemType: MutableState<ItemModel?>
) {
    // Events stay pending until the agreement flag is set.
    if (!(consumeFlag(needsRefresh))) return

    // Null and unknown events match no branch and stay in navigationEvent.
    when (navigationEvent.value) {
        "request_shizuku_permission" -> {
            navController.navigate(Screen.AdvancedSettings)
            // Each branch clears the event so it is handled once.
            navigationEvent.value = null
        }
        "screenshot_failed" -> {
            setFlag(showDialog, true)
            itemType.value = ItemModel.AI
            navigationEvent.value = null
        }
        "request_screenshot_permission" -> {
            // Throws ClassCastException unless the context is MainActivity.
            val mainActivity = context as MainActivity
            val projectionManager = mainActivity.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE
            ) as MediaProjectionManager
            // The user's capture consent comes back through activityResultLauncher.
            mainActivity.activityResultLauncher.launch(projectionManager.createScreenCaptureIntent())
            navigationEvent.value = null
        }
    }
}
