package ui.glass

/**
 * Jumps with no animation and cancels any running offset animation.
 */
internal suspend fun PressEffectState.snapOffsetToPress() = offsetAnimatable.snapTo(pressOffset)
