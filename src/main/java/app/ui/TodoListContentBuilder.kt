package app.ui

import app.callback.ValueCallback
import app.items.FieldEntryIndex
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.unit.Density

import java.util.ArrayList

class TodoListContentBuilder(
    val items: ArrayList<Any?>,
    val spacing: Float,
    val actions: D4.A_2,
    val density: Density,
    val listState: LazyListState,
    val selectedState: State<*>,
    val headerHeight: Float
) : ValueCallback {

    /**
     * One lazy item is emitted per entry in items. A null key makes items identified by position,
     * and FieldEntryIndex supplies the content type for each index.
     */
    override fun invoke(scope: Any?): Any {
        val lazyListScope = scope as LazyListScope
        lazyListScope.items(
            items.size,
            null,
            FieldEntryIndex(items, 10),
            ComposableLambdaKt.composableLambdaInstance(
                2039820996,
                true,
                IndexedItemContent(items, spacing, actions, density, listState, selectedState, headerHeight)
            )
        )
        return Unit
    }
}
