package app.shader

import android.graphics.RuntimeShader

/** Sets the float uniforms of the press glow's shader (app.screenshot.RippleShaderFactory), in pixels. */
object FloatUniforms {
    fun setSize(shader: RuntimeShader, width: Float, height: Float) = shader.setFloatUniform("size", width, height)

    fun setRadius(shader: RuntimeShader, radius: Float) = shader.setFloatUniform("radius", radius)

    fun setCenter(shader: RuntimeShader, x: Float, y: Float) = shader.setFloatUniform("center", x, y)
}
