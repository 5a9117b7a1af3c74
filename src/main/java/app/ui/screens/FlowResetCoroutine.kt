/*
 * Zeroes progress for each flow emission and again after completion, then sets loading to true.
 * Cancellation zeroes progress and rethrows, so the coroutine still ends cancelled.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

internal class FlowResetCoroutine(
    private val progressState: MutableState<Float>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run(flow: Flow<Any?>) {
        try {
            flow.collect { progressState.value = 0f }
            progressState.value = 0f
            loadingState.value = true
        } catch (e: CancellationException) {
            progressState.value = 0f
            throw e
        }
    }
}
