package app.mcp.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/**
 * The colours the MCP settings screens name on AppColors: the error red, the chip surface and the
 * section background at a given alpha, from the theme's own colours.
 */
val AppColors.error: Color get() = red

val AppColors.surface: Color @Composable get() = getSurfaceColor(1f)

@Composable
fun AppColors.sectionBackground(alpha: Float): Color = getSurfaceColor(alpha)
