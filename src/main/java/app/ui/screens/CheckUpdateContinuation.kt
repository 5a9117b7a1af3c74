/*
 * Runs one update check and reports its outcome through Compose state holders owned by the caller.
 * run raises the loading flag, clears any earlier error, asks UpdateManager for a result and then
 * branches on its type. An error only surfaces its message, while the other two outcomes first
 * save the update state and the check time on the app object.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.update.AppUpdateInfo
import app.update.DefaultInstance
import app.update.UpdateAvailable
import app.update.UpdateError
import app.update.UpdateManager
import com.mt.pronto.ProntoApp

class CheckUpdateContinuation(private val context: Context,
    private val app: ProntoApp,
    private val loadingState: MutableState<Boolean?>,
    private val errorMessageState: MutableState<String?>,
    private val updateInfoState: MutableState<AppUpdateInfo?>,
    private val doneState: MutableState<Boolean?>) {
    suspend fun run() {
        loadingState.value = true
        errorMessageState.value = null
        // Beta releases are included only while the app's betaUpdate setting is on.
        val result = UpdateManager.checkForUpdate(
            context = context, includeBeta = app.betaUpdate.value
        )
        when (result) {
            is UpdateError -> {
                errorMessageState.value = result.message
            }

            is UpdateAvailable -> {
                app.saveUpdateState(hasUpdate = true, info = result.updateInfo)
                app.saveLastCheckTime(System.currentTimeMillis())
                updateInfoState.value = result.updateInfo
                doneState.value = true
            }

            is DefaultInstance -> {
                app.saveUpdateState(false, null)
                app.saveLastCheckTime(System.currentTimeMillis())
                // No update is reported through the error slot, so the screen shows it as a
                // message.
                errorMessageState.value = "已是最新版本"
            }
        }
        // Reset after whichever branch ran.
        loadingState.value = false
    }
}
