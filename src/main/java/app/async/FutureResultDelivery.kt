/*
 * Runnable that passes a finished future's outcome to a suspended coroutine. A cancelled future
 * cancels the continuation. Otherwise the value read by the helper that variant selects resumes
 * it, and an ExecutionException resumes it with the exception's cause.
 */
package app.async

import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureResultDelivery(
     val future: a1.a_2<*>,
     val continuation: CancellableContinuation<Any?>,
     // selects the helper used to read the finished future's result
     val variant: Int
) : Runnable {
    override fun run() {
        // Only variant 0 takes the first reader; every other value, negatives included, falls to
        // the else branch.
        when (variant) {
            0 -> {
                if (future.isCancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resume(x.g_2.f(future))
                    } catch (e: ExecutionException) {
                        // Passing the cause rather than the wrapper lets the awaiting coroutine
                        // see the exception the task itself threw.
                        continuation.resumeWithException(e.cause!!) // unwrap original cause from ExecutionException
                    }
                }
            }
            else -> {
                if (future.isCancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resume(z0.I_2.a(future))
                    } catch (e: ExecutionException) {
                        continuation.resumeWithException(e.cause!!) // unwrap original cause from ExecutionException
                    }
                }
            }
        }
    }
}
