package app.ui.detail

import app.calendar.EditField

class ItemListFilter(
    val index: Int,
    val onItemsFiltered: (List<EditField>) -> Unit,
    val onTrue: (Boolean) -> Unit,
    val onFalse: (Boolean) -> Unit,
    val onIndex: (Int) -> Unit,
    val items: List<EditField>
) : () -> Unit {
    /**
     * Removes the item at index and then reports through all four callbacks, in a fixed order,
     * every time it runs.
     */
    override fun invoke() {
        // Drop the entries belonging to the item at this index, including its separator.
        var list = items.filter { element ->
            !element.key.startsWith("_item_${index}_", false) && element.key != "${index}_separator_"
        }
        // Without any item header left, the array bookkeeping entries are dropped as well.
        if (!list.any { element ->
                element.key.startsWith("_item_", false) && element.key.contains("_header", false)
            }) {
            // Runs only when no "_item_" header key is left.
            list = list.filter { element ->
                !(element.key == "_itemCount" || element.key == "_isArray")
            }
        }
        onItemsFiltered(list)
        onTrue(true)
        onFalse(false)
        // -1 is passed after the list callback, whatever list was produced.
        onIndex(-1)
    }
}
