package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.ThemePresets
import app.ui2.ThemeConfig

class SelectedCategoryColor(
    private val isPlaceholder: Boolean,
    private val useAltColor: Boolean,
    private val colorState: MutableState<Color>,
    private val styleState: MutableState<ThemeConfig>,
) : () -> Color {
    override fun invoke(): Color {
        // Placeholders skip the palette lookup and always get blue at 15% alpha.
        if (isPlaceholder) return AppColors.blue.copy(alpha = 0.15f)

        val currentColor = colorState.value
        // Falls back to the first preset when no palette contains the selected color.
        val currentPalette = ThemePresets.presets.find {
            // A palette matches on either its light or its dark background.
            it.lightBackground == currentColor || it.darkBackground == currentColor
        } ?: ThemePresets.presets.first()

        return when (styleState.value) {
            // Only SYSTEM honours useAltColor; LIGHT always takes the light background and DARK
            // always the dark one.
            ThemeConfig.SYSTEM -> if (useAltColor) currentPalette.darkBackground else currentPalette.lightBackground
            ThemeConfig.LIGHT -> currentPalette.lightBackground
            ThemeConfig.DARK -> currentPalette.darkBackground
        }
    }
}
