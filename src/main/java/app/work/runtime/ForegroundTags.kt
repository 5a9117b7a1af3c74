/*
 * Exposes a zero default id and builds a log tag on first access.
 */
package app.work.runtime

import work.Logger

object ForegroundTags {
    @JvmField
    val DEFAULT_ID = 0

    init {
        Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}
