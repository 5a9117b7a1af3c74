package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * One theme preset: the background and card colours of the light and the dark theme, and its
 * name. ThemePresets builds it from Java with packed colour values.
 */
class GroupColor(
    @JvmField val color: Long,
    @JvmField val backgroundColor: Long,
    private val lightCardValue: Long,
    private val darkCardValue: Long,
    val name: String,
) {
    val lightBackground: Color get() = Color(color.toULong())
    val darkBackground: Color get() = Color(backgroundColor.toULong())
    val lightCard: Color get() = Color(lightCardValue.toULong())
    val darkCard: Color get() = Color(darkCardValue.toULong())

    // Background of each theme, as the detail screen reads it
    val light: Color get() = lightBackground
    val dark: Color get() = darkBackground
}
