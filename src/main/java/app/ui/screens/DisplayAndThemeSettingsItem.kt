/*
 * Supplies the lazy-list item content for one section of the display and theme settings, chosen by
 * kind. A kind of 0 gives the theme section, and any other value gives the visual effects section.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mt.pronto.ProntoApp

class DisplayAndThemeSettingsItem(
    private val app: ProntoApp,
    private val kind: Int
) {
    // Item content for the display and theme settings list; kind selects the section
    val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> {
                val globalThemeColorEnabled = app.globalThemeColorEnabled
                settingsSection(
                    title = "主题设置",
                    content = { ThemeSettingsContent(app, globalThemeColorEnabled) }
                )
            }

            else -> {
                // The current settings are read from app when the item composes and are passed
                // into the section content as arguments.
                val showDivider = app.showDivider
                val reducedMotionEnabled = app.reducedMotionEnabled
                settingsSection(
                    title = "视觉效果",
                    content = { VisualEffectsSettingsContent(app, reducedMotionEnabled, showDivider) }
                )
            }
        }
    }
}
