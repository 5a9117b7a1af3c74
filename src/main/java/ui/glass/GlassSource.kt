package ui.glass

/** Where a PressEffectState's glow sits along its element: the x, in pixels, the glow starts from. */
fun interface GlassSource {
    fun position(): Float
}

/** GlowLambda's name for the press-effect state. */
typealias GlowState = PressEffectState

/**
 * LiquidTabsState's and PressEffectState's name for their pointer-input body: kind 0 is the tab
 * state's press and drag loop, any other kind the press-effect state's glow loop.
 */
typealias ArgsContentLambda = GlassBarGestureHandler
