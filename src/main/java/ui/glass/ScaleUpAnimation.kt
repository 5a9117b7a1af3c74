package ui.glass

/**
 * Suspends until scale settles at 1. Any running scale animation is cancelled.
 */
internal suspend fun PressEffectState.scaleUp() = scaleAnimatable.animateTo(1f, scaleSpring)
