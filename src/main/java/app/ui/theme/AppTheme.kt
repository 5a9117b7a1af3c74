package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.AppAccessor
import app.ui2.ThemeConfig

/**
 * Whether the app draws dark: ProntoApp.darkMode, where SYSTEM follows the system setting.
 */
val isDarkTheme: Boolean
    @JvmName("isDarkThemeValue")
    @Composable get() = AppTheme.isDarkTheme

@Composable
fun isDarkTheme(): Boolean = AppTheme.isDarkTheme

object AppTheme {
    val isDarkTheme: Boolean
        @Composable get() = when (AppAccessor.app.darkMode.value) {
            ThemeConfig.SYSTEM -> isSystemInDarkTheme()
            ThemeConfig.LIGHT -> false
            ThemeConfig.DARK -> true
        }

    val isDark: Boolean
        @JvmName("isDarkValue")
        @Composable get() = isDarkTheme

    @Composable
    fun isDark(): Boolean = isDarkTheme

    @Composable
    @JvmName("isDarkThemeNow")
    fun isDarkTheme(): Boolean = isDarkTheme

    /**
     * The app's colours, read through the theme.
     */
    val colors: AppColors get() = AppColors

    /**
     * Called first in a screen: reads the dark mode and the theme colour, so the screen
     * recomposes when either changes.
     */
    @Composable
    fun Apply() {
        isDarkTheme
        AppColors.background
    }

    /**
     * The page background of the current theme, with the global theme colour when it is on.
     */
    @Composable
    fun rememberThemeBackgroundColor(): Color = AppColors.background

    // The colours the todo selection sheet (app/ui/TodoSelectionUi.kt) reads through the theme
    @Composable
    fun textPrimary(): Color = AppColors.textPrimary

    @Composable
    fun textSecondary(): Color = AppColors.textSecondary

    @Composable
    fun textTertiary(): Color = AppColors.textTertiary

    /** The tint of a selected item and of an enabled confirm icon. */
    @Composable
    fun accent(): Color = AppColors.blue

    val errorColor: Color get() = AppColors.red

    val primaryColor: Color get() = AppColors.primary

    /** The fill of a text field on a sheet: the card colour of the theme at [alpha]. */
    fun fieldBackground(isDark: Boolean, alpha: Float): Color =
        (if (isDark) AppColors.darkCard else AppColors.lightCard).copy(alpha = alpha)
}
