package app.ui2

/**
 * Dark mode setting, stored by constant name under "dark_mode". SYSTEM follows the system, LIGHT
 * and DARK force one theme; ThemeColorState picks a preset colour by this ordinal.
 */
enum class ThemeConfig {
    SYSTEM,
    LIGHT,
    DARK,
}
