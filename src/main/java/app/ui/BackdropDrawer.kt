/*
 * Draws a background fill or fills in a Ktor CORS configuration, depending on an integer variant
 * fixed at construction. As a function object it is handed an untyped argument and casts it to
 * whatever the chosen variant expects. Variants 0 to 28 paint a rectangle over a Compose draw
 * scope, and some of them then draw the element's own content on top. Any other variant, negatives
 * included, treats the argument as a CORS config and adds hosts, methods and headers. `dark` picks
 * dark or light colours when drawing, and in the CORS branch it also decides whether
 * `Authorization` is allowed.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.common.UnitValue
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import app.ui.theme.AppColors

/**
 * `variant` must match the argument's runtime type, or the `as` cast throws ClassCastException.
 * For example, variant 0 needs a ContentDrawScope and variant 1 needs a DrawScope.
 */
class BackdropDrawer(val dark: Boolean, val variant: Int) : (Any?) -> Any {

    /**
     * The same instance is called again for each draw pass, so `dark` and `variant` stay fixed for
     * its lifetime. A theme change needs a new instance.
     */
    override fun invoke(value: Any?): Any {
        when (variant) {
            0 -> {
                // A ContentDrawScope branch paints its rectangle first and the content after it,
                // so the content stays visible above the fill. In the reverse order the rectangle
                // would cover it.
                val scope = value as ContentDrawScope
                // With no size or offset given, `drawRect` covers the whole draw area from the
                // origin.
                scope.drawRect(color = AppColors.surfaceWithAlpha(dark, 1.0f))
                // Without `drawContent` the element would show only the fill and none of its own
                // content.
                scope.drawContent()
            }

            1 -> {
                val scope = value as DrawScope
                // These literal colours are used directly and are not taken from AppColors: a dark
                // grey in dark mode and plain white in light mode.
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
                // Variant 9 uses its own pair of greys, not shared with any other variant.
                scope.drawRect(color = Color(if (dark) 0xFF3A3A3C else 0xFFE5E5EA))
            }

            10 -> {
                val scope = value as DrawScope
                scope.drawRect(color = if (dark) Color(0xFF1C1C1E) else Color.White)
            }

            11 -> {
                val scope = value as DrawScope
                // Alpha 0.9 lets a little of what lies behind show through. Variant 18 uses 0.6,
                // which lets more show through.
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
                // Variant 23 alone fills with the brand tint instead of a surface colour.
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
                val config = value as io.ktor.server.plugins.cors.CORSConfig
                // Adding "*" to `hosts` accepts requests from any origin.
                config.hosts.add("*")
                config.allowMethod(HttpMethod.Options)
                config.allowMethod(HttpMethod.Get)
                config.allowMethod(HttpMethod.Post)
                config.allowMethod(HttpMethod.Delete)
                // This lets requests with content types outside the simple set, such as
                // application/json, through the preflight check.
                config.allowNonSimpleContentTypes = true
                // Both spellings of each MCP header are added, so the allowed list holds each form
                // exactly as written.
                config.allowHeader("Mcp-Session-Id")
                config.allowHeader("mcp-session-id")
                config.allowHeader("Mcp-Protocol-Version")
                config.allowHeader("MCP-Protocol-Version")
                // The exposed list is only extended when a header is not already in Ktor's set of
                // simple response headers, which browsers expose by default.
                val sensitive = io.ktor.server.plugins.cors.CORSConfig.CorsSimpleResponseHeaders
                if (!sensitive.contains("Mcp-Session-Id")) {
                    config.exposedHeaders.add("Mcp-Session-Id")
                }
                if (!sensitive.contains("Mcp-Protocol-Version")) {
                    config.exposedHeaders.add("Mcp-Protocol-Version")
                }
                // Here `dark` has nothing to do with colour: when true, clients may also send an
                // Authorization header.
                if (dark) {
                    HttpHeaders.Authorization
                    config.allowHeader("Authorization")
                }
            }
        }
        // Every branch returns the same shared `UnitValue.instance`, so the caller can only use
        // this for its side effects.
        return UnitValue.instance
    }
}
