/*
 * Picks one fixed piece of settings UI by an integer id, and the companion holds one shared
 * instance for each id from 0 to 3.
 */
package app.ui.screens

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class SingletonComposableLambda(private val id: Int) {
    @Composable
    fun Content() {
        // Ids 0 to 2 pick a section. Id 3, like any id outside that range, falls to the else
        // branch and draws a small blue caption.
        when (id) {
            0 -> BatteryOptimizationSection()
            1 -> SettingsSection( "说明" , DeviceMigrationNote )
            2 -> {
                 SectionTitle(title = "功能说明") 
                QuickFeaturesSection(QuickFeaturesNote)
            }
            else -> BasicText(
                "默认启动页",
                style = TextStyle(color = AppColors.blue, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif)
            )
        }
    }

    companion object {
        val ADVANCED_SETTINGS_ITEM = SingletonComposableLambda(0)
        val DEVICE_MIGRATION_NOTE = SingletonComposableLambda(1)
        val QUICK_FEATURES_NOTE = SingletonComposableLambda(2)
        val TAB_ORDER_DEFAULT_PAGE = SingletonComposableLambda(3)
    }
}
