package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import app.model.Binder
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects changes of [progressState] and hands each value to the owner.
 */
class ProgressCollector(
    private val owner: Binder,
    private val progressState: MutableFloatState
) {
    /**
     * snapshotFlow emits only changed values, and collectLatest cancels a handler that is still
     * running when a newer value arrives.
     */
    suspend fun run() = snapshotFlow { progressState.floatValue }.collectLatest(ProgressUpdate(owner, null))
}
