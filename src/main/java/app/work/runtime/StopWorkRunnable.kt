/*
 * Stops one work run held by a WorkProcessor. Under the processor's lock it removes the worker for
 * the token's work spec id, then interrupts that worker after the lock is released, passing the
 * start id. With stopForeground set, removal is unconditional. Otherwise the worker is removed
 * only if it is not in the processor's foreground map and the token is among the runs recorded for
 * that id.
 */
package app.work.runtime

import work.Logger
import workimpl.WorkProcessor
import workimpl.WorkToken
import workimpl.WorkerWrapper

class StopWorkRunnable(
    @JvmField val processor: WorkProcessor,
    @JvmField val token: WorkToken,
    @JvmField val stopForeground: Boolean,
    @JvmField val startId: Int
) : Runnable {
    override fun run() {
        if (stopForeground) {
            val id = token.id.workSpecId
            // Removal happens under the same lock the processor's maps are guarded by, while the
            // interrupt runs outside it.
            val wrapper = synchronized(processor.lock) {
                processor.removeWorker(id)
            }
            WorkProcessor.interrupt(wrapper, startId)
        } else {
            val id = token.id.workSpecId
            var shouldInterrupt = false
            var wrapper: WorkerWrapper? = null
            synchronized(processor.lock) {
                // A worker running in the foreground is left alone here
                if (processor.foregroundWorkers.get(id) != null) {
                    Logger.get()
                } else {
                    // If the set is missing or holds only other tokens, nothing is removed and no
                    // interrupt follows.
                    val tokens = processor.workRuns.get(id) as Set<*>?
                    if (tokens != null && tokens.contains(token)) {
                        wrapper = processor.removeWorker(id)
                        shouldInterrupt = true
                    }
                }
            }
            // The flag records that this token's run was actually removed.
            if (shouldInterrupt) {
                WorkProcessor.interrupt(wrapper, startId)
            }
        }
        Logger.get()
        Logger.tagWithPrefix("StopWorkRunnable")
    }
}
