package app.shadercolor

import android.graphics.RuntimeShader

/** Sets the colour of the press glow's shader (app.screenshot.RippleShaderFactory), as ARGB. */
object ColorUniforms {
    fun setColor(shader: RuntimeShader, color: Int) = shader.setColorUniform("color", color)
}
