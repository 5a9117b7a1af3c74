package app.screenshot

import android.graphics.RuntimeShader

/**
 * The press glow's shader (API 33): [color] at [center], fading out over [radius], inside an
 * element of [size]; GlowLambda sets the uniforms through FloatUniforms and ColorUniforms.
 */
object RippleShaderFactory {
    private var source: String? = null

    /** Builds the shader's source once; every later [create] uses it. */
    fun prepare() {
        if (source == null) {
            source = """
                uniform float2 size;
                uniform float radius;
                uniform float2 center;
                layout(color) uniform half4 color;

                half4 main(float2 coord) {
                    if (coord.x > size.x || coord.y > size.y) return half4(0.0);
                    float fade = 1.0 - smoothstep(0.0, radius, distance(coord, center));
                    return color * fade;
                }
            """.trimIndent()
        }
    }

    fun create(): RuntimeShader {
        prepare()
        return RuntimeShader(source!!)
    }
}
