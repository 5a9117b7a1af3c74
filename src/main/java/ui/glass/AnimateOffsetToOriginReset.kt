package ui.glass

/**
 * Animates to pressOffset on offsetSpring and cancels any running offset animation.
 */
internal suspend fun PressEffectState.animateOffsetToOriginReset() = offsetAnimatable.animateTo(pressOffset, offsetSpring)
