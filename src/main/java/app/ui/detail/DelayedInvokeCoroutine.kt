package app.ui.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 延迟调用
 *
 * 第一个状态为 false 且第二个状态为 true 时，等待 300ms 后执行回调
 */
internal suspend fun delayedInvokeCoroutine(
    becomePicture: MutableState<Boolean>,
    showDetail: MutableState<Boolean>,
    onComplete: () -> Unit,
) {
    // Both states are read once, so changes during the wait don't stop the callback.
    if (!becomePicture.value && showDetail.value) {
        delay(300)
        onComplete()
    }
}
