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
}
