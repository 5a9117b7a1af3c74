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
            // A palette matches on either its accent or its alt accent color.
            it.accentColor == currentColor || it.altAccentColor == currentColor
        } ?: ThemePresets.presets.first()

        return when (styleState.value) {
            // Only DARK honours useAltColor; STARRY_NIGHT always takes tintColor and DYNAMIC
            // always altTintColor.
            ThemeConfig.DARK -> if (useAltColor) currentPalette.altTintColor else currentPalette.tintColor
            ThemeConfig.STARRY_NIGHT -> currentPalette.tintColor
            ThemeConfig.DYNAMIC -> currentPalette.altTintColor
        }
    }
}
