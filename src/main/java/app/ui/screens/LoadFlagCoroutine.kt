/*
 * Runs the pre-release check on Dispatchers.IO, off the main thread, and stores its result in
 * flagState, with null becoming false.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.update.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFlag(flagState: MutableState<Boolean>) {
    flagState.value = withContext(Dispatchers.IO) { UpdateManager.isCurrentVersionPreRelease() } ?: false
}
