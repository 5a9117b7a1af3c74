package com.mt.pronto.ui.navigation

import kotlinx.serialization.Serializable
import app.navgraph.ScreenRoute

/**
 * Navigation destinations of the app.
 */
object Screen {

    /**
     * AI assistant guide screen
     */
    @Serializable
    data object AIGuide : ScreenRoute

    /**
     * AI settings screen
     */
    @Serializable
    data object AISettings : ScreenRoute

    /**
     * About screen
     */
    @Serializable
    data object About : ScreenRoute

    /**
     * Advanced settings screen
     */
    @Serializable
    data object AdvancedSettings : ScreenRoute

    /**
     * Archive screen
     */
    @Serializable
    data object Archive : ScreenRoute

    /**
     * Auto-backup settings screen
     */
    @Serializable
    data object AutoBackupSettings : ScreenRoute

    /**
     * Backup and migration screen
     */
    @Serializable
    data object BackupMigration : ScreenRoute

    /**
     * Category Selection screen
     */
    @Serializable
    data class CategorySelection(
        val selectedCategory: String
    ) : ScreenRoute

    /**
     * Changelog screen
     */
    @Serializable
    data object Changelog : ScreenRoute

    /**
     * Detail screen
     */
    @Serializable
    data class Detail(val todoId: String) : ScreenRoute

    /**
     * Device migration screen
     */
    @Serializable
    data object DeviceMigration : ScreenRoute

    /**
     * Display and theme settings screen
     */
    @Serializable
    data object DisplayAndTheme : ScreenRoute

    /**
     * Folder Detail screen
     */
    @Serializable
    data class FolderDetail(
        val folderId: String
    ) : ScreenRoute

    /**
     * Group screen
     */
    @Serializable
    data object Group : ScreenRoute

    /**
     * Home screen
     */
    @Serializable
    data object Home : ScreenRoute

    /**
     * Import Selection screen
     */
    @Serializable
    data class ImportSelection(
        val uriString: String
    ) : ScreenRoute

    /**
     * MCP settings screen
     */
    @Serializable
    data object MCPSettings : ScreenRoute

    /**
     * Privacy Policy screen
     */
    @Serializable
    data object PrivacyPolicy : ScreenRoute

    /**
     * Quick features screen
     */
    @Serializable
    data object QuickFeatures : ScreenRoute

    /**
     * Search screen
     */
    @Serializable
    data object Search : ScreenRoute

    /**
     * Settings screen
     */
    @Serializable
    data object Settings : ScreenRoute

    /**
     * Storage cleanup screen
     */
    @Serializable
    data object StorageCleanup : ScreenRoute

    /**
     * Tab order settings screen
     */
    @Serializable
    data object TabOrderSettings : ScreenRoute

    /**
     * Timeline screen
     */
    @Serializable
    data object Timeline : ScreenRoute

    /**
     * Update settings screen
     */
    @Serializable
    data object UpdateSettings : ScreenRoute

    /**
     * User Agreement screen
     */
    @Serializable
    data object UserAgreement : ScreenRoute
}
