/*
 * Checks SelectedCategoryColor. It maps a stored selected colour to a preset's background for the
 * light or dark look. ThemeConfig picks that look, or the dark flag picks it under SYSTEM.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui2.ThemeConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectedCategoryColorTest {
    // the 天空蓝 preset: light background 0xFFF0F7FF, dark background 0xFF0F151A
    private val skyLight = Color(0xFFF0F7FF)
    private val skyDark = Color(0xFF0F151A)

    /**
     * Both inputs are wrapped in fresh states, and invoke is called once.
     */
    private fun pick(selected: Color, mode: ThemeConfig, dark: Boolean, placeholder: Boolean = false) =
        SelectedCategoryColor(placeholder, dark, mutableStateOf(selected), mutableStateOf(mode)).invoke()

    @Test
    fun themeModePicksThePresetBackgroundOfTheSelectedColour() {
        // Under SYSTEM the dark flag decides; under LIGHT or DARK the mode overrides it, as the
        // next two lines show.
        assertEquals(skyDark, pick(skyLight, ThemeConfig.SYSTEM, dark = true))
        assertEquals(skyLight, pick(skyDark, ThemeConfig.SYSTEM, dark = false))
        assertEquals(skyLight, pick(skyDark, ThemeConfig.LIGHT, dark = true))
        assertEquals(skyDark, pick(skyLight, ThemeConfig.DARK, dark = false))
        // an unknown colour falls back to the first preset (默认), a placeholder is always blue
        assertEquals(Color(0xFFF2F2F7), pick(Color.Red, ThemeConfig.LIGHT, dark = false))
        assertEquals(AppColors.blue.copy(alpha = 0.15f), pick(skyLight, ThemeConfig.DARK, dark = true, placeholder = true))
    }
}
