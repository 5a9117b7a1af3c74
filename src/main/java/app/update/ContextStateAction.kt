/*
 * Callback object: kind 0 passes the File in state to UpdateManager.installApk; any other kind
 * sets state to false and finishes the Activity.
 */
package app.update

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

class ContextStateAction(private val context: Context, private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Requires state to hold a File here, otherwise the cast throws.
            0 -> UpdateManager.installApk(context, state.value as File)
            else -> {
                state.value = false
                (context as Activity).finish()
            }
        }
    }
}
