/*
 * Suspends the caller until the given job completes or is cancelled.
 */
package app.server

import kotlinx.coroutines.Job

suspend fun waitForShutdown(job: Job) {
    job.join()
}
