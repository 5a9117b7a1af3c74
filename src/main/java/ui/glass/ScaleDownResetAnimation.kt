package ui.glass

/**
 * Same target and spring as scaleDown. It cancels any running scale animation.
 */
internal suspend fun PressEffectState.scaleDownReset() = scaleAnimatable.animateTo(0f, scaleSpring)
