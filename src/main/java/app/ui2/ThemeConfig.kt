package app.ui2

/**
 * Dark-mode choice, stored by constant name under "dark_mode" in the "prefs" file. The order
 * matters: ThemeColorState picks its colour by ordinal (0 follows the system, 1 is light, 2 dark).
 */
enum class ThemeConfig {
    SYSTEM,
    LIGHT,
    DARK,
}
