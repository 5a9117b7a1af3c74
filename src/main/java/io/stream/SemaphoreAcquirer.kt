package io.stream

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import store.StoreRef
import app.ui.DispatchTask

internal class SemaphoreAcquirer(
    val context: CachedBody,
    val store: StoreRef,
    val semaphore: Semaphore,
    val handler: AiAnalysisRepository,
) {
    // Runs the task interruptibly while holding one permit of the semaphore.
    suspend fun acquire(): StreamResult =
        semaphore.withPermit {
            // withPermit releases the permit on return or exception. A result of another type
            // throws ClassCastException.
            runInterruptible(block = DispatchTask(this, 11)) as StreamResult
        }
}
