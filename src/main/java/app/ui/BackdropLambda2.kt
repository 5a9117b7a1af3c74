/*
 * Applies glass backdrop effects or maps a font variation setting, depending on a fixed variant.
 * Both glass branches apply the base effects and a pixel radius taken from a GlassStyle, scaled by
 * the stored density. The medium branch also adds a layer from the style's height and amount. The
 * returned object is passed around as a ValueCallback, so the caller fixes the behaviour when it
 * constructs it.
 */
package app.ui

import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import app.backdrop.BackdropScope
import app.common.UnitValue
import app.effects.BaseEffects
import app.effects.RadiusEffects
import app.functions.ValueCallback
import app.style.GlassStyle
import app.util.DatabaseUtils

class BackdropLambda2(val density: Density, val variant: Int) : ValueCallback {
   override fun invoke(other: Any?): Any? {
      // The variant picks the small or the medium glass style; any other variant maps a font variation setting.
      when (this.variant) {
         0, 2, 3, 4, 6, 8, 9, 10, 11, 12, 15, 16, 18, 20 -> {
            // The argument must be a BackdropScope in both glass branches, or the cast throws
            // ClassCastException.
            val drawScope = other as BackdropScope
            BaseEffects.applyBase(drawScope)
            val shapeRadius = GlassStyle.SMALL.radius
            // GlassStyle values are Dp-based, so each one is converted to pixels with the captured
            // density before use.
            RadiusEffects.applyRadius(drawScope, this.density.`toPx-0680j_4`(shapeRadius))
            return UnitValue.instance
         }
         1, 5, 7, 13, 14, 17, 19, 21 -> {
            val drawScope = other as BackdropScope
            BaseEffects.applyBase(drawScope)
            val style: GlassStyle = GlassStyle.MEDIUM
            val shapeRadius: Float = style.radius
            RadiusEffects.applyRadius(drawScope, this.density.`toPx-0680j_4`(shapeRadius))
            // This layer step exists only in the medium branch. For example, variant 5 reaches it
            // after the base and radius calls.
            DatabaseUtils.applyLayer(
               drawScope,
               this.density.`toPx-0680j_4`(style.layerHeight),
               this.density.`toPx-0680j_4`(style.layerAmount),
               8
            )
            return UnitValue.instance
         }
         else -> return PlatformFontVariationSettings_androidKt.a(this.density, other as FontVariation.Setting)
      }
   }
}
