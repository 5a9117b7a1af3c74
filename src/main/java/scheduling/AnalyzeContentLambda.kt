/*
 * Delays the stopping of a WorkToken: schedule posts a kind-0 DialogAction on the scheduler's
 * Handler, and when it runs it calls insets.stopWork(token, 3). The pending map, guarded by lock,
 * keeps each token's runnable so cancel can remove the posted callback.
 */
package scheduling

import android.os.Handler
import f4.a_2
import runtime.InsetsCompat
import work.WorkToken
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class AnalyzeContentLambda(val runnableScheduler: a_2, val insets: InsetsCompat) {
    val pending = LinkedHashMap<WorkToken, Runnable>()
    val lock = Any()
    /**
     * 90 minutes is 5,400,000 ms.
     */
    val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)

    fun schedule(token: WorkToken) {
        val runnable = DialogAction(0, this, token)
        // Scheduling a token again replaces its entry, so cancel then removes only the latest
        // runnable.
        synchronized(lock) { pending[token] = runnable }
        (runnableScheduler.d as Handler).postDelayed(runnable, delayMillis)
    }

    fun cancel(token: WorkToken) {
        val runnable: Runnable?
        synchronized(lock) { runnable = pending.remove(token) }
        if (runnable != null) {
            (runnableScheduler.d as Handler).removeCallbacks(runnable)
        }
    }
}
