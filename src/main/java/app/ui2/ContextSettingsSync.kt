/*
 * Reads a flag for the given key on the IO dispatcher, then builds a settings repository from that
 * value on the main dispatcher.
 */
package app.ui2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextSettingsSync(
    private val context: Context,
    private val key: String,
) {
    suspend fun run() {
        val n =
            withContext(Dispatchers.IO) {
                loadFlag(context, key)
            }
        withContext(Dispatchers.Main) {
            AiSettingsRepository(context, n)
        }
    }
}
