package ui.glass

import android.graphics.RuntimeShader
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import app.screenshot.RippleShaderFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one element's press animations. Pointer input is keyed on animationScope, so a new scope
 * restarts it.
 */
class PressEffectState(val animationScope: CoroutineScope, val source: GlassSource) {
    /**
     * Damping ratio 0.5 gives a visible overshoot. The animation counts as settled within 0.001.
     */
    val scaleSpring = spring<Float>(0.5f, 300f, 0.001f)
    val offsetSpring = spring<Offset>(0.5f, 300f, Offset.VisibilityThreshold)
    val scaleAnimatable = Animatable(0f, 0.001f)
    val offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter, Offset.VisibilityThreshold)
    var pressOffset = Offset.Zero

    /**
     * RuntimeShader needs API 33, so below that shader stays null and every user must handle null.
     */
    val shader: RuntimeShader? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        RippleShaderFactory.prepare()
        RippleShaderFactory.create()
    } else null
    val drawModifier = Modifier.drawWithContent { GlowLambda(this@PressEffectState, 0)(this) }
    val pointerModifier = Modifier.pointerInput(animationScope, GlassBarGestureHandler(this, 1))

    /** GlowLambda's names: the glow's strength, the pointer it follows, where the press began, the scope. */
    val intensity get() = scaleAnimatable
    val anchor get() = offsetAnimatable
    var pressPosition: Offset
        get() = pressOffset
        set(value) {
            pressOffset = value
        }
    val scope get() = animationScope

    /** The glow's centre: [source]'s x plus the pointer's x in [anchor], halfway down [size]. */
    fun center(size: Size, anchor: Offset) = Offset(source.position() + anchor.x, size.height / 2)

    /** LiquidBottomTabsContent's names: the glow drawn on the bar, the press tracked on the indicator. */
    val containerModifier get() = drawModifier
    val indicatorModifier get() = pointerModifier
}
