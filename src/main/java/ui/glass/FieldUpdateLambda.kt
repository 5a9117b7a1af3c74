/*
 * Implements one callback whose kind number picks among three behaviours: selecting a tab and
 * launching its animation, writing an edited field list back into one sub-item as JSON, or
 * replacing one field's value and handing the new list to a caller. What source, target and
 * callback hold depends on kind, so they must match the types cast for that kind or invoke throws
 * ClassCastException.
 */
package ui.glass

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.repository.ai.DisplayField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.ui.screens.ListBuffer as JsonBuilderLambda

internal class FieldUpdateLambda(
    private val index: Int,
    private val source: Any?,
    private val target: Any?,
    private val callback: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Always builds kind 2, with source as the base list and target as the field being edited.
     */
    constructor(
        base: List<DisplayField>,
        index: Int,
        updated: DisplayField,
        onUpdate: (List<DisplayField>) -> Unit
    ) : this(index, base, updated, onUpdate, 2)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val selected = target as MutableIntState
                val currentIndex = selected.intValue
                val newIndex = index
                // Reselecting the current tab does nothing, so no animation is launched.
                if (currentIndex != newIndex) {
                    selected.intValue = newIndex
                    val navigationState = callback as LiquidTabsState
                    (source as CoroutineScope).launch {
                        (FloatCallbackEffect(navigationState, newIndex, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
            }

            1 -> {
                val newValue = arg as List<DisplayField>
                val target = target as MutableState<List<TodoSubItem>>
                val copy = target.value.toMutableList()
                val item = source as TodoSubItem
                val newJson = Json(builderAction = { JsonBuilderLambda(9)(this) })
                val serializer = ListSerializer(DisplayField.serializer())
                val encoded = newJson.encodeToString(serializer, newValue)
                // The whole edited list is stored as a JSON string in the item's last copy
                // argument; every other component is passed through unchanged.
                val updated = item.copy(
                    item.component1(), item.component2(), item.component3(), item.component4(),
                    item.component5(), item.component6(), item.component7(), item.component8(),
                    item.component9(), item.component10(), item.component11(), item.component12(),
                    item.component13(), item.component14(), item.component15(), item.component16(),
                    item.component17(), item.component18(), item.component19(), encoded
                )
                copy[index] = updated
                // Assigning a fresh list instead of changing the old one in place gives the state
                // a new value so readers see the change; an out-of-range index throws before this.
                target.value = copy
                val callback = callback as MutableState<Boolean>
                callback.value = true
            }

            else -> {
                val newValue = arg as String
                val mutable = (source as List<DisplayField>).toMutableList()
                val current = target as DisplayField
                // Keeps the label and puts the typed string in the second property.
                val updated = current.copy(current.label, newValue)
                mutable[index] = updated
                (callback as (List<DisplayField>) -> Unit).invoke(mutable)
            }
        }
    }
}
