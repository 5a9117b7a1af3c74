package ui.glass

/**
 * Suspends until scale settles at 0. Any running scale animation is cancelled.
 */
internal suspend fun PressEffectState.scaleDown() = scaleAnimatable.animateTo(0f, scaleSpring)
