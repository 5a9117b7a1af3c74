package app.ui

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoCategory

class DismissingCallback(private val kind: Int, private val callback: (Any?) -> Unit, private val expanded: MutableState<Boolean>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A mismatched value throws on the cast before the callback runs, leaving expanded
            // unchanged.
            0, 1 -> { callback(value as Int); expanded.value = false }
            2, 3 -> { callback(value as Long); expanded.value = false }
            else -> { callback(value as TodoCategory); expanded.value = false }
        }
    }
}
