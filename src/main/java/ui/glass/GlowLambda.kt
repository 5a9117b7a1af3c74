/*
 * Implements the press glow of a glass surface as one Function1, with kind choosing between a draw
 * pass and pointer handlers. The draw branch reads intensity, anchor and shader from the shared
 * GlowState. The press and release branches act on that state by storing the press position and
 * launching coroutines in state.scope.
 */
package ui.glass

import android.os.Build
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerInputChange
import app.shader.FloatUniforms
import app.shadercolor.ColorUniforms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draw and pointer callbacks of the press glow, selected by [kind]:
 * 0 draws the glow behind the content, 1 handles a press, others a release.
 */
class GlowLambda(
val state: GlowState,
val kind: Int,
) : Function1<Any?, Any?> {

override fun invoke(p1: Any?): Any? = when (kind) {
0 -> {
    val scope = p1 as ContentDrawScope
    val state = this.state
    // An intensity of zero or below skips the glow and draws only the content.
    val intensity = state.intensity.value
    if (intensity > 0f) {
        // The shader glow needs RuntimeShader (API 33); otherwise a flat tint is drawn
        if (Build.VERSION.SDK_INT >= 33 && state.shader != null) {
            // At intensity 1 the shader path adds a 0.08-alpha white wash plus a 0.15-alpha glow.
            // The fallback uses a single 0.25-alpha wash.
            scope.drawRect(Color.White.copy(alpha = 0.08f * intensity), blendMode = BlendMode.Plus)
            val shader = state.shader
            val center = state.center(scope.size, state.anchor.value)
            FloatUniforms.setSize(shader, scope.size.width, scope.size.height)
            ColorUniforms.setColor(shader, Color.White.copy(alpha = intensity * 0.15f).toArgb())
            // The radius is 1.5 times the shorter side, so a 200×40 area gets a radius of 60.
            FloatUniforms.setRadius(shader, scope.size.minDimension * 1.5f)
            // The centre is clamped into the drawn bounds, so a press that ends outside still puts
            // the glow on an edge.
            FloatUniforms.setCenter(
                shader,
                center.x.coerceAtLeast(0f).coerceAtMost(scope.size.width),
                center.y.coerceAtLeast(0f).coerceAtMost(scope.size.height),
            )
            // All uniforms are set before this draw, because the shader reads them when the brush
            // is drawn.
            scope.drawRect(ShaderBrush(state.shader), blendMode = BlendMode.Plus)
        } else {
            scope.drawRect(Color.White.copy(alpha = intensity * 0.25f), blendMode = BlendMode.Plus)
        }
    }
    // The content is drawn after the glow, so it sits on top of the glow.
    scope.drawContent()
    Unit
}
1 -> {
    val change = p1 as PointerInputChange
    state.pressPosition = change.position
    // The position is stored before the launch so the launched block can read it.
    state.scope.launch(block = GlassBarControllerBinder(state, null) as suspend CoroutineScope.() -> Unit)
    Unit
}
else -> {
    p1 as PointerInputChange
    // On release the pointer position is not used.
    state.scope.launch(block = GlassBarControllerLauncher(state, null) as suspend CoroutineScope.() -> Unit)
    Unit
}
}
}
