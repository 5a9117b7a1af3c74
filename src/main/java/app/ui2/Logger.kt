package app.ui2

import android.util.Log

/** Log lines of the screenshot steps in app/ui2, under one tag. */
internal object Logger {
    private const val TAG = "Screenshot"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }
}
