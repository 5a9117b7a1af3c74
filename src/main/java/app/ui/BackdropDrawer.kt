package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.common.UnitValue
import app.core.ValueCallback
import app.ui.theme.AppColors

class BackdropDrawer(val dark: Boolean, val variant: Int) : ValueCallback {

    override fun invoke(value: Any?): Any {
        when (variant) {
            0 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            1 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            2 -> {
                val scope = value as DrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
            }

            3 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            4 -> {
                val scope = value as DrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
            }

            5 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            6 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            7 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            8 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            9 -> {
                val scope = value as DrawScope
                scope.drawRect(color = Color(if (dark) 0xFF3A3A3C else 0xFFE5E5EA))
            }

            10 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            11 -> {
                val scope = value as DrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 0.9f))
            }

            12 -> {
                val scope = value as DrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 0.9f))
            }

            13 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = if (dark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7))
                scope.drawContent()
            }

            14 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            15 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            16 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            17 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            18 -> {
                val scope = value as DrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 0.6f))
            }

            19 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            20 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            21 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = if (dark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7))
                scope.drawContent()
            }

            22 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = if (dark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7))
                scope.drawContent()
            }

            23 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.brandTint(dark, 1.0f))
                scope.drawContent()
            }

            24 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = if (dark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7))
                scope.drawContent()
            }

            25 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            26 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            27 -> {
                val scope = value as ContentDrawScope
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                scope.drawContent()
            }

            28 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            else -> {
                // Any other variant configures the installed plugin: hosts, methods, credentials and MCP headers
                val config = value as s2.a_2
                config.a.add("*")
                config.b(W1.v.h)
                config.b(W1.v.b)
                config.b(W1.v.c)
                config.b(W1.v.f)
                config.i = true
                config.a("Mcp-Session-Id")
                config.a("mcp-session-id")
                config.a("Mcp-Protocol-Version")
                config.a("MCP-Protocol-Version")
                val sensitive = s2.a_2.l
                if (!sensitive.contains("Mcp-Session-Id")) {
                    config.d.g("Mcp-Session-Id")
                }
                if (!sensitive.contains("Mcp-Protocol-Version")) {
                    config.d.g("Mcp-Protocol-Version")
                }
                if (dark) {
                    W1.u.a
                    config.a("Authorization")
                }
            }
        }
        return UnitValue.instance
    }
}
