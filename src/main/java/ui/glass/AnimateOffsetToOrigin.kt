package ui.glass

/**
 * The target is pressOffset, not Offset.Zero, so the origin is whatever pressOffset holds.
 */
internal suspend fun PressEffectState.animateOffsetToOrigin() = offsetAnimatable.animateTo(pressOffset, offsetSpring)
