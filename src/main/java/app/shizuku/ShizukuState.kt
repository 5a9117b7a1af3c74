package app.shizuku

import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rikka.shizuku.Shizuku

/**
 * Shizuku binder and permission state, shared by ProntoApp, MainActivity and the settings
 * screens. The listeners are registered by ProntoApp and MainActivity.
 */
object ShizukuState {
    private const val REQUEST_CODE = 1001

    /** True while the Shizuku binder is alive. */
    @JvmField
    @Volatile
    var ready: Boolean = false

    private val _status = MutableStateFlow(ShizukuStatus())
    val status: StateFlow<ShizukuStatus> = _status

    @JvmField
    val binderReceivedListener = Shizuku.OnBinderReceivedListener {
        ready = true
        refreshState()
    }

    @JvmField
    val binderDeadListener = Shizuku.OnBinderDeadListener {
        ready = false
        refreshState()
    }

    @JvmField
    val permissionListener = Shizuku.OnRequestPermissionResultListener { requestCode, _ ->
        if (requestCode == REQUEST_CODE) refreshState()
    }

    /** Reads the server state again; with no binder every field stays at "not running". */
    @JvmStatic
    fun refreshState() {
        _status.value = try {
            if (ready && Shizuku.pingBinder()) {
                ShizukuStatus(
                    isRunning = true,
                    permissionGranted = Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED,
                    uid = Shizuku.getUid(),
                    version = Shizuku.getVersion(),
                )
            } else {
                ShizukuStatus()
            }
        } catch (e: Exception) {
            ShizukuStatus()
        }
    }

    /** Asks Shizuku for its permission when the server runs and the permission is not held. */
    @JvmStatic
    fun requestPermissionIfNeeded() {
        try {
            if (Shizuku.pingBinder() && Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
                Shizuku.requestPermission(REQUEST_CODE)
            }
        } catch (e: Exception) {
        }
    }
}
