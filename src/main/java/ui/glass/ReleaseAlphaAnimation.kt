package ui.glass

/**
 * Moves scaleY toward dragThreshold on releaseSpring and suspends until it settles.
 */
internal suspend fun LiquidTabsState.releaseAlpha() = scaleY.animateTo(dragThreshold, releaseSpring)
