/*
 * Waits five seconds, then warms up the app's AI service client.
 */
package app.ui2

import kotlinx.coroutines.delay

class DelayedStartupTask(
    private val app: com.mt.pronto.ProntoApp,
) {
    suspend fun run() {
        delay(5_000)
        app.aiService.client().warmUp()
    }
}
