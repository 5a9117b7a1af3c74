package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui2.AppStartupTask
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.launch

/**
 * Observes the whole process (ProcessLifecycleOwner): each time the app comes to the foreground
 * it runs the update check, which itself checks at most every 12 hours.
 */
class AppLifecycleObserver(private val app: ProntoApp) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        app.appScope.launch { AppStartupTask(app).run() }
    }
}
