package app.ui2

import androidx.core.content.edit
import app.crash.CrashHandler

/**
 * Resets the crash flag and shows the overlay
 * when the app crashed on a previous run.
 */
class CrashFlagReset(private val viewModel: app.navgraph.TabNavigationState) {
    fun run() {
        val prefs = CrashHandler.instance.crashPrefs
        if (prefs.getBoolean("has_crashed", false)) {
            // Clearing the flag after showing the overlay makes it appear once per crash, not on
            // every later launch.
            viewModel.isOverlayVisible.value = true
            CrashHandler.instance.crashPrefs.edit {
                putBoolean("has_crashed", false)
            }
        }
    }
}
