/*
 * Jumps the press offset straight to a pointer's position, without animating.
 */
package ui.glass

import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * snapTo stops any offset animation still running, such as a spring back.
 */
internal suspend fun PressEffectState.snapOffsetToPointer(pointerChange: PointerInputChange) = offsetAnimatable.snapTo(pointerChange.position)
