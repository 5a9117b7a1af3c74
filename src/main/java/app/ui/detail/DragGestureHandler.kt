/*
 * Starts drag detection on the pointer input unless loading. Each drag event goes to
 * GestureCallback, the drag end goes to an AnimationLauncher built from the threshold and every
 * animatable and state, and cancellation launches a ResetAnimationJob. Only the animatables reach
 * the drag and cancel paths; the plain states, threshold and showDetailState go solely to the end
 * handler.
 */
package app.ui.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拖动手势处理器
 *
 * 加载中时不处理拖动
 */
class DragGestureHandler(
    private val isLoading: State<Boolean>,
    private val scope: CoroutineScope,
    private val threshold: Int,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetState: MutableState<Float>,
    private val scaleState: MutableState<Float>,
    private val alphaState: MutableState<Float>,
    private val showDetailState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // isLoading is read once when this block starts; if it is true then, the block returns at
        // once, and a later change does not start detection in this run.
        if (!isLoading.value) {
            // detectDragGestures suspends here, handling one gesture after another until the
            // pointer input is cancelled.
            this@invoke.detectDragGestures(
                onDragEnd = AnimationLauncher(
                    scope,
                    threshold,
                    offsetAnimatable,
                    scaleAnimatable,
                    alphaAnimatable,
                    offsetState,
                    scaleState,
                    alphaState,
                    showDetailState
                ),
                onDragCancel = {
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = ResetAnimationJob(offsetAnimatable, scaleAnimatable, alphaAnimatable, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                },
                onDrag = GestureCallback(
                    scope = scope,
                    offsetY = offsetAnimatable,
                    scale = scaleAnimatable,
                    alpha = alphaAnimatable
                )
            )
        }
    }
}
