/*
 * Central colour palette: fixed accent, background, card, text and divider constants, plus
 * theme-aware getters that pick the light or dark value using isDarkTheme. When the app's
 * globalThemeColorEnabled flag is on, background and card colours come from a ThemePresets entry
 * instead. That entry is the one whose light or dark background equals the stored themeColor, with
 * the first preset as the fallback. The many alias functions and properties only forward to these
 * getters, so screens can read the same values under their own names. Surface helpers add an alpha
 * to the chosen card colour, and the non-composable variants take the theme as a parameter.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.AppAccessor

object AppColors {

    // === Accent (same in both themes) ===
    val blue = Color(0xFF007AFF)
    val red = Color(0xFFFF3B30)
    val green = Color(0xFF34C759)
    val yellow = Color(0xFFFF9500)

    // Extended accents
    val amber = Color(0xFFFFB800)
    val coral = Color(0xFFFF6B35)
    val teal = Color(0xFF4A90D9)
    val purple = Color(0xFF9B7E5A)
    val pink = Color(0xFF8B5CF6)
    val lime = Color(0xFF06B6D4)
    val grey = Color(0xFFEC4899)
    val navy = Color(0xFF10B981)
    val cyan = Color(0xFF3B82F6)

    // Semantic aliases
    val success = green
    val warning = yellow

    // === Backgrounds ===
    val lightBackground = Color(0xFFF2F2F7)
    val darkBackground = Color(0xFF000000)

    // === Cards / Surfaces ===
    val lightCard = Color(0xFFFFFFFF)
    val darkCard = Color(0xFF1C1C1E)

    // === Text ===
    val lightTextPrimary = Color(0xFF000000)
    val darkTextPrimary = Color(0xFFFFFFFF)

    val lightTextSecondary = Color(0xFF8E8E93)
    val darkTextSecondary = Color(0xFF8E8E93)

    val lightTextTertiary = Color(0xFFC7C7CC)
    val darkTextTertiary = Color(0xFF8E8E93)

    // === Dividers ===
    val lightDivider = Color(0x1A000000)
    val darkDivider = Color(0x33FFFFFF)

    // === Theme-aware getters ===
    val background: Color
        /**
         * Reads the flag and the theme at call time, and uses the fixed pair when the flag is off.
         * Example: if themeColor equals a preset's darkBackground and the theme is light, that
         * preset still matches and its lightBackground is returned.
         */
        @Composable get() {
            val app = AppAccessor.app
            val dark = isDarkTheme
            return if (!app.globalThemeColorEnabled.value) {
                if (dark) darkBackground else lightBackground
            } else {
                // The same preset lookup appears in cardBackground, surfaceWithAlpha and
                // brandTint, so changing the match rule in only one place would make backgrounds
                // and cards come from different presets; first() throws NoSuchElementException if
                // presets is empty.
                val preset =
                    ThemePresets.presets.firstOrNull {
                        it.lightBackground == app.themeColor.value || it.darkBackground == app.themeColor.value
                    } ?: ThemePresets.presets.first()
                if (dark) preset.darkBackground else preset.lightBackground
            }
        }

    val cardBackground: Color
        /**
         * Mirrors background but returns the card pair, so cards follow the same preset as the
         * page behind them.
         */
        @Composable get() {
            val app = AppAccessor.app
            val dark = isDarkTheme
            return if (!app.globalThemeColorEnabled.value) {
                if (dark) darkCard else lightCard
            } else {
                val preset =
                    ThemePresets.presets.firstOrNull {
                        it.lightBackground == app.themeColor.value || it.darkBackground == app.themeColor.value
                    } ?: ThemePresets.presets.first()
                if (dark) preset.darkCard else preset.lightCard
            }
        }

    val textPrimary: Color
        @Composable get() = if (isDarkTheme) darkTextPrimary else lightTextPrimary

    val textSecondary: Color
        @Composable get() = if (isDarkTheme) darkTextSecondary else lightTextSecondary

    val textTertiary: Color
        @Composable get() = if (isDarkTheme) darkTextTertiary else lightTextTertiary

    /**
     * Primary text for an explicit theme, outside composition.
     */
    fun text(isDark: Boolean): Color = if (isDark) darkTextPrimary else lightTextPrimary

    // Getter-style names the screens call; the properties above hold the values.
    @Composable
    @JvmName("textPrimaryColor")
    fun getTextPrimary(): Color = textPrimary

    /**
     * JvmName is needed here and on the similar getters because a property such as textSecondary
     * already compiles to a JVM method named getTextSecondary, and the two would clash without a
     * distinct name.
     */
    @Composable
    @JvmName("textSecondaryColor")
    fun getTextSecondary(): Color = textSecondary

    // Property-style names the detail screen reads: emphasised text is the primary text, the
    // cursor is the accent.
    val getTextPrimary: Color @Composable get() = textPrimary
    val getTextEmphasis: Color @Composable get() = textPrimary
    val cursor: Color @Composable get() = accent

    @Composable
    @JvmName("textTertiaryColor")
    fun getTextTertiary(): Color = textTertiary

    @Composable
    @JvmName("dividerColor")
    fun getDivider(): Color = divider

    @Composable
    @JvmName("backgroundColor")
    fun getBackground(): Color = background

    /**
     * Unlike its neighbours this one is not composable, since primary is a plain constant getter.
     */
    @JvmName("primaryColor")
    fun getPrimary(): Color = primary

    // Called as functions by the date-time picker
    @Composable
    fun textPrimary(): Color = textPrimary

    @Composable
    fun textSecondary(): Color = textSecondary

    @Composable
    fun textTertiary(): Color = textTertiary

    // Text colours under the names the dialogs read
    val primaryTextColor: Color
        @Composable get() = textPrimary

    val secondaryTextColor: Color
        @Composable get() = textSecondary

    /**
     * Colour of destructive actions.
     */
    val destructive: Color get() = red

    /**
     * Tint of an action that is held back (disabled or only a warning): the tertiary text colour.
     */
    val inactive: Color @Composable get() = textTertiary

    // === Brand shortcuts ===
    val primary: Color get() = blue
    val accent: Color get() = yellow

    /**
     * Text colour of the header's selection actions (取消, 全选).
     */
    val actionColor: Color get() = accent

    /**
     * Background of an unselected category chip: the theme's surface.
     */
    val chipBackground: Color
        /**
         * Uses the current theme's surface at alpha 0.8, so it follows the theme-colour preset
         * when that is enabled.
         */
        @Composable get() = getSurfaceColor(0.8f)

    // === Disabled content ===
    fun disabledContent(onDark: Boolean) =
        if (onDark) Color(0xFF3A3A3C).copy(alpha = 0.5f)
        else Color(0xFFFFFFFF).copy(alpha = 0.5f)

    // === Divider ===
    val divider: Color
        /**
         * showDivider is checked first, so a hidden divider is transparent in both themes.
         */
        @Composable get() = if (AppAccessor.app.showDivider.value.not()) {
            Color.Transparent
        } else if (isDarkTheme) darkDivider else lightDivider

    // === Brand Surfaces ===
    fun surfaceWithAlpha(isDark: Boolean, alpha: Float): Color {
        val app = AppAccessor.app
        val enabled = app.globalThemeColorEnabled.value
        val themeColor = app.themeColor.value

        if (!enabled) {
            return if (isDark) darkCard.copy(alpha = alpha) else lightCard.copy(alpha = alpha)
        }

        val preset =
            ThemePresets.presets.firstOrNull {
                it.lightBackground == themeColor || it.darkBackground == themeColor
            } ?: ThemePresets.presets.first()

        val baseColor = if (isDark) preset.darkCard else preset.lightCard
        return baseColor.copy(alpha = alpha)
    }

    /**
     * Binds surfaceWithAlpha to the theme of the current composition; the three functions below
     * only forward here.
     */
    @Composable
    fun getSurfaceColor(alpha: Float): Color = surfaceWithAlpha(isDarkTheme, alpha)

    // The same surface under the names other screens call it by
    @Composable
    fun surfaceColor(alpha: Float): Color = getSurfaceColor(alpha)

    @Composable
    fun surfaceAlpha(alpha: Float): Color = getSurfaceColor(alpha)

    @Composable
    fun surfaceWithAlpha(alpha: Float): Color = getSurfaceColor(alpha)

    /**
     * Unlike surfaceWithAlpha, this does not check globalThemeColorEnabled, so the preset card
     * colour is returned even when the theme colour is turned off.
     */
    fun brandTint(isDark: Boolean, alpha: Float): Color {
        val app = AppAccessor.app
        val themeColor = app.themeColor.value

        val preset =
            ThemePresets.presets.firstOrNull {
                it.lightBackground == themeColor || it.darkBackground == themeColor
            } ?: ThemePresets.presets.first()

        val baseColor = if (isDark) preset.darkCard else preset.lightCard
        return baseColor.copy(alpha = alpha)
    }
}
