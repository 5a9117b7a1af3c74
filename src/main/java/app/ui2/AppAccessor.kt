package app.ui2

import com.mt.pronto.ProntoApp

/**
 * Shared entry point for the app instance and debug logging.
 */
object AppAccessor {
    val app: ProntoApp
    get() {
        // Reads the singleton on every access instead of caching it.
        return ProntoApp.Companion.instance
    }

    // Debug messages are accepted but not emitted in this build.
    fun log(message: String) {
    }
}
