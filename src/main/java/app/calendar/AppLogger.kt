package app.calendar

import android.util.Log

/** Error log of the card JSON builder. */
object AppLogger {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
