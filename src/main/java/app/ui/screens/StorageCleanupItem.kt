/*
 * Draws a lazy-list item that shows storage details and a refresh action, reading `dataState` and
 * `flagState` so the card recomposes when they change.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StorageCleanupItem(
    private val scope: CoroutineScope,
    private val context: Context,
    private val app: ProntoApp,
    private val dataState: MutableState<StorageInfo>,
    private val flagState: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val info = dataState.value
        val isRefreshing = flagState.value
        // Keyed on `scope`, `context` and `app`. Each call launches `loadInfoTask` in `scope` with
        // both states, and the trailing `Unit` makes the lambda return `Unit` rather than the
        // `Job`.
        val action = remember(scope, context, app) {
            { scope.launch(block = loadInfoTask(context, app, flagState, dataState)); Unit }
        }
        StorageOverviewCard(info, isRefreshing, action)
    }
}
