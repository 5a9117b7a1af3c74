package app.navgraph

import com.mt.pronto.ui.navigation.Screen

/**
 * Navigation actions without an argument, bound to a [TabNavigationState]; [kind] selects the
 * screen pushed. ArgsContentLambda remembers one per callback of the page it draws.
 */
class NavActionLambda(
    private val state: TabNavigationState,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // About
            4 -> state.navigate(Screen.Changelog)
            5 -> state.navigate(Screen.PrivacyPolicy)
            6 -> state.navigate(Screen.UserAgreement)
            // Backup and migration
            8 -> state.navigate(Screen.DeviceMigration)
            9 -> state.navigate(Screen.AutoBackupSettings)
            // Settings hub, in the order of settingsScreen's parameters
            12 -> state.navigate(Screen.About)
            13 -> state.navigate(Screen.AISettings)
            14 -> state.navigate(Screen.UpdateSettings)
            15 -> state.navigate(Screen.AIGuide)
            16 -> state.navigate(Screen.DisplayAndTheme)
            17 -> state.navigate(Screen.BackupMigration)
            18 -> state.navigate(Screen.QuickFeatures)
            19 -> state.navigate(Screen.StorageCleanup)
            20 -> state.navigate(Screen.AdvancedSettings)
            21 -> state.navigate(Screen.TabOrderSettings)
            // AI settings: the missing-key dialog's guide button, the MCP row
            22 -> state.navigate(Screen.AIGuide)
            23 -> state.navigate(Screen.MCPSettings)
            else -> error("Unknown navigation action: $kind")
        }
    }
}
