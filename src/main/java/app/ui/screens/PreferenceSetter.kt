/*
 * Persists settings changes. A PreferenceSetter is a one-argument function whose fixed id picks
 * which app state holder to update and which key to write in the private "prefs" SharedPreferences
 * file. Each call sets the in-memory state first, then writes through apply(). Some branches also
 * switch off dependent settings or reach the ActivityManager. The extension functions at the end
 * wrap ids 6 to 10 so callers can pass plain method references.
 */
package app.ui.screens

import app.ui2.ThemeConfig
import com.mt.pronto.ProntoApp

// Applies a changed setting to the app state and persists it; [id] selects the setting.
class PreferenceSetter(val app: ProntoApp, val id: Int) : (Any?) -> Unit {

    /**
     * value must match the branch: a non-null Boolean everywhere except id 2, which takes a
     * ThemeConfig; any other type makes the cast throw before anything is stored.
     */
    override fun invoke(value: Any?) {
        // Ids 0 to 13 have their own branches; any other id, including negatives, falls to the
        // else branch and sets beta_update.
        when (id) {
            0 -> {
                val enabled = value as Boolean
                app.hideFromRecents.value = enabled
                // Mode 0 is Context.MODE_PRIVATE; apply() queues the disk write, so the in-memory
                // state changes immediately while the file may lag behind.
                app.getSharedPreferences("prefs", 0).edit().putBoolean("hide_from_recents", enabled).apply()
                // Applied to the app's tasks at once, as MainActivity.updateRecentsExclusion does on
                // pause and resume.
                (app.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager)
                    .appTasks?.forEach { it.setExcludeFromRecents(enabled) }
            }
            1 -> {
                val enabled = value as Boolean
                app.predictiveBackEnabled.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("predictive_back_enabled", enabled).apply()
            }
            2 -> {
                val mode = value as ThemeConfig
                app.darkMode.value = mode
                // The enum constant's name is stored rather than its ordinal.
                app.getSharedPreferences("prefs", 0).edit().putString("dark_mode", mode.name).apply()
            }
            3 -> {
                val enabled = value as Boolean
                app.globalThemeColorEnabled.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("global_theme_color_enabled", enabled).apply()
            }
            4 -> {
                val enabled = value as Boolean
                app.reducedMotionEnabled.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("reduced_motion_enabled", enabled).apply()
            }
            5 -> {
                val enabled = value as Boolean
                app.showDivider.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("show_divider", enabled).apply()
            }
            6 -> {
                val enabled = value as Boolean
                app.defaultLiveUpdateEnabled.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("default_live_update_enabled", enabled).apply()
            }
            7 -> {
                val enabled = value as Boolean
                app.aiAutoLiveUpdate.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("ai_analysis_auto_live_update", enabled).apply()
            }
            8 -> {
                val enabled = value as Boolean
                app.shareDirectAiAnalysis.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("share_direct_ai_analysis", enabled).apply()
            }
            9 -> {
                val enabled = value as Boolean
                app.screenshotAutoAiAnalysis.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("screenshot_auto_ai_analysis", enabled).apply()
                // Background analysis depends on automatic analysis
                if (!enabled) {
                    // Only the off direction cascades: turning automatic analysis back on leaves
                    // background analysis off until id 10 sets it.
                    app.screenshotBackgroundAnalysis.value = false
                    app.getSharedPreferences("prefs", 0).edit().putBoolean("screenshot_background_analysis", false).apply()
                }
            }
            10 -> {
                val enabled = value as Boolean
                // Setting id 10 to true does not check or change the automatic-analysis flag.
                app.screenshotBackgroundAnalysis.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("screenshot_background_analysis", enabled).apply()
            }
            11 -> {
                val enabled = value as Boolean
                app.autoCheckUpdate.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("auto_check_update", enabled).apply()
                // Reminders and the home dialog depend on automatic update checks
                if (!enabled) {
                    // Example: id 11 with false writes three keys, auto_check_update,
                    // update_reminder and home_update_dialog, all false; with true only
                    // auto_check_update changes.
                    app.updateReminder.value = false
                    app.getSharedPreferences("prefs", 0).edit().putBoolean("update_reminder", false).apply()
                    app.homeUpdateDialog.value = false
                    app.getSharedPreferences("prefs", 0).edit().putBoolean("home_update_dialog", false).apply()
                }
            }
            12 -> {
                val enabled = value as Boolean
                app.updateReminder.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("update_reminder", enabled).apply()
            }
            13 -> {
                val enabled = value as Boolean
                app.homeUpdateDialog.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("home_update_dialog", enabled).apply()
            }
            else -> {
                // Reached for every id outside 0 to 13, for example 14 or -1.
                val enabled = value as Boolean
                app.betaUpdate.value = enabled
                app.getSharedPreferences("prefs", 0).edit().putBoolean("beta_update", enabled).apply()
            }
        }
    }
}

// The quick-feature switches call these as app::set*.
fun ProntoApp.setDefaultLiveUpdateEnabled(enabled: Boolean) = PreferenceSetter(this, 6)(enabled)

/**
 * Each call builds a fresh PreferenceSetter and invokes it at once, so these helpers keep no state
 * of their own.
 */
fun ProntoApp.setAiAutoLiveUpdate(enabled: Boolean) = PreferenceSetter(this, 7)(enabled)

fun ProntoApp.setShareDirectAiAnalysis(enabled: Boolean) = PreferenceSetter(this, 8)(enabled)

fun ProntoApp.setScreenshotAutoAiAnalysis(enabled: Boolean) = PreferenceSetter(this, 9)(enabled)

fun ProntoApp.setScreenshotBackgroundAnalysis(enabled: Boolean) = PreferenceSetter(this, 10)(enabled)
