package app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.effect.LifecycleEffectResult
import app.lifecycle.LifecycleStateHolder
import com.mt.pronto.ProntoApp
import kotlin.jvm.internal.Ref

/**
 * Cleanup for a DisposableEffect. kind picks one of three cleanups, and owner, observer and state
 * are cast per kind.
 */
class EffectDisposer(
    val owner: Any?,
    val observer: Any?,
    val state: Any?,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                // Persist the current tab order and select the first tab.
                val prevItems = owner as SnapshotStateList<TabItem>
                // Ids are stored comma-joined, so ["a", "b"] is saved as "a,b".
                val newTabIds: List<String> = prevItems.map { it.tabId }
                val viewModel = observer as ProntoApp
                // The in-memory order is set first. apply() writes the preferences asynchronously.
                viewModel.tabOrder.value = newTabIds
                viewModel.getSharedPreferences("prefs", 0).edit()
                    .putString("tab_order", newTabIds.joinToString(","))
                    .apply()
                (state as MutableState<String?>).value = prevItems.firstOrNull()?.tabId
            }

            // The observer is removed before the stored result runs, so it receives no further
            // events.
            1 -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserver)
                ((state as Ref.ObjectRef<*>).element as LifecycleEffectResult?)?.execute()
            }

            else -> {
                // The owner may be null. In that case only the holder is moved to the destroyed
                // state.
                val lifecycleOwner = owner as LifecycleOwner?
                lifecycleOwner?.lifecycle?.removeObserver(observer as LifecycleObserver)
                val holder = state as LifecycleStateHolder
                // The target state of ON_DESTROY is DESTROYED. Dispatching it tells the holder's
                // listeners the lifecycle has ended.
                holder.currentState = Lifecycle.Event.ON_DESTROY.targetState
                holder.dispatchState()
            }
        }
    }
}
