/*
 * Suspending startup step that asks the app object to check for updates.
 */
package app.ui2

import com.mt.pronto.ProntoApp

class AppStartupTask(
    private val app: ProntoApp,
) {
    suspend fun run() {
        app.checkForUpdate()
    }
}
