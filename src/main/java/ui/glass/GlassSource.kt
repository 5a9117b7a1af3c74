package ui.glass

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChanged
import app.ui.BackdropLambda
import app.ui.SizeProviderLambda
import kotlinx.coroutines.launch

/** Where a PressEffectState's glow sits along its element: the x, in pixels, the glow starts from. */
fun interface GlassSource {
    fun position(): Float
}

/** GlowLambda's name for the press-effect state. */
typealias GlowState = PressEffectState

/** A press: the glow jumps to where it began and grows to full strength. */
suspend fun handlePress(state: PressEffectState) {
    state.snapOffsetToPress()
    state.scaleUp()
}

/** A release: the glow fades and slides back to where the press began. */
suspend fun handleRelease(state: PressEffectState) {
    state.animationScope.launch { state.animateOffsetToOrigin() }
    state.scaleDown()
}

/**
 * Pointer-input body of a press-effect state (kind 1, PressEffectState.pointerModifier): a press
 * starts the glow (GlowLambda kind 1), the glow follows the pointer, a release ends it (GlowLambda
 * kind 2) and a lost pointer resets it. It only watches the pointer, in the Initial pass, so the
 * element's own drag and taps still get every change.
 */
class ArgsContentLambda(private val owner: Any, private val kind: Int) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (kind == 0) return tabsGesture(owner as LiquidTabsState)
        val state = owner as PressEffectState
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            GlowLambda(state, 1)(down)
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id }
                if (change == null) {
                    state.animationScope.launch { state.animateOffsetToOriginReset() }
                    state.animationScope.launch { state.scaleDownReset() }
                    break
                }
                if (change.changedToUpIgnoreConsumed()) {
                    GlowLambda(state, 2)(change)
                    break
                }
                if (change.positionChanged()) state.animationScope.launch { state.snapOffsetToPointer(change) }
            }
        }
    }

    /**
     * Kind 0, LiquidTabsState.modifier's pointer loop (the compiled form's GlassBarGestureHandler
     * kind 0): while the state is enabled, each gesture runs a PressDragHandler whose press, drag,
     * cancel and release are BackdropLambda 3, MultiLambda 0, SizeProviderLambda 2 and
     * BackdropLambda 4, and whose double tap is the state's gestureHandler.
     */
    private suspend fun PointerInputScope.tabsGesture(state: LiquidTabsState) {
        if (!state.isEnabled) return
        val handler = PressDragHandler(
            { BackdropLambda(state, 3)(it) },
            { change, offset -> MultiLambda(0, state, this)(change, offset) },
            { SizeProviderLambda(state, 2).invoke() },
            { BackdropLambda(state, 4)(it) },
            state.gestureHandler,
        )
        awaitEachGesture { with(handler) { invoke() } }
    }
}
