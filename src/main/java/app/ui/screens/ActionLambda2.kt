/*
 * Builds a copy of items with one empty TEXT field appended, then calls onChange with it,
 * onValid(true), onToggle(false) and onSelect(-1), in that order.
 */
package app.ui.screens

import app.calendar.EditField
import app.calendar.FieldType

/**
 * 在字段列表末尾追加一个自定义文本字段，并依次通知各回调。
 */
class ActionLambda2(
    private val itemIndex: Int,
    private val onChange: (List<EditField>) -> Unit,
    private val onValid: (Boolean) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onSelect: (Int) -> Unit,
    private val items: List<EditField>,
) : (String, String) -> Unit {
    override fun invoke(fieldKey: String, fieldLabel: String) {
        val list = items.toMutableList()
        // The key joins itemIndex and fieldKey, so index 3 with key notes gives _item_3_notes;
        // items itself stays unchanged.
        list.add(EditField("_item_${itemIndex}_${fieldKey}", fieldLabel, "", true, FieldType.TEXT))
        onChange(list)
        onValid(true)
        onToggle(false)
        onSelect(-1)
    }
}
