package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

import java.util.ArrayList

class TodoListContentBuilder(
    val items: ArrayList<Any?>,
    val spacing: Float,
    val actions: CoroutineScope,
    val density: Density,
    val listState: LazyListState,
    val selectedState: State<*>,
    val headerHeight: Float
) : (Any?) -> Any {

    /**
     * One lazy item is emitted per entry in items. A null key makes items identified by position.
     */
    override fun invoke(scope: Any?): Any {
        // Any other scope type throws ClassCastException here.
        val lazyListScope = scope as LazyListScope
        @Suppress("UNCHECKED_CAST")
        val content = IndexedItemContent(items as List<Int>, spacing.dp, actions, density, listState, selectedState as State<Int>, headerHeight.dp)
        lazyListScope.items(items.size, null) { index -> content(this, index) }
        return Unit
    }
}
