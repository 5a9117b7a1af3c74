/*
 * Blanks the value of one raw-text field, or otherwise deletes that entry from a list of edit
 * fields, then passes the new list and reset UI state to the caller's callbacks.
 */
package app.ui.detail

import app.calendar.EditField
import app.calendar.FieldType

class ListItemUpdate(
    private val items: List<EditField>,
    private val index: Int,
    private val onItemsChanged: (List<EditField>) -> Unit,
    private val onExpandedChanged: (Boolean) -> Unit,
    private val onCheckedChanged: (Boolean) -> Unit,
    private val onSelectedIndexChanged: (Int) -> Unit,
    private val onTextChanged: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Works on a copy, so the items list passed in stays unchanged.
        val updated = items.toMutableList()
        val value = if (index in updated.indices) updated[index] else null
        // Raw-text fields are emptied in place; every other field is removed
        if (value?.fieldType == FieldType.RAW_TEXT) {
            updated[index] = EditField(
                key = value.key,
                label = value.label,
                value = "",
                editable = value.editable,
                fieldType = value.fieldType
            )
        } else {
            updated.removeAt(index)
        }
        // The new list is published before the state resets, so listeners see the updated items
        // first.
        onItemsChanged(updated)
        onExpandedChanged(true)
        onCheckedChanged(false)
        onSelectedIndexChanged(-1)
        onTextChanged("")
    }
}
