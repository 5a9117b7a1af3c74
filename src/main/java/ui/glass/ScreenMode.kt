package ui.glass

/**
 * The three tabs of the bottom bar; their names are the keys of ProntoApp.tabOrder.
 */
enum class ScreenMode {
    HOME,
    GROUP,
    TIMELINE,
}
