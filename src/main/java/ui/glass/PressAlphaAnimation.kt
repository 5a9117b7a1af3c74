package ui.glass

/**
 * Moves scaleX, not alpha, toward dragThreshold and suspends until it settles.
 */
internal suspend fun LiquidTabsState.pressAlpha() = scaleX.animateTo(dragThreshold, selectSpring)
