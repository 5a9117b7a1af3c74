package ui.glass

/** Where a PressEffectState's glow sits along its element: the x, in pixels, the glow starts from. */
fun interface GlassSource {
    fun position(): Float
}

/** GlowLambda's name for the press-effect state. */
typealias GlowState = PressEffectState
