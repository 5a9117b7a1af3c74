package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

/**
 * The detail menu's 编辑 row (kind 2, the one the menu builds): closes the menu, seeds the edit
 * fields (title, summary, sub-items) from the stored todo and enters edit mode.
 */
class TodoEditAction(
    private val item: TodoItem,
    private val menuExpanded: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val summaryState: MutableState<String>,
    private val subItemsState: State<List<TodoSubItem>>,
    private val editedSubItemsState: MutableState<List<TodoSubItem>>,
    private val isEditingState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        // Seeds title, summary and sub-items from the current data before entering edit
        // mode. A null summary becomes an empty string. Content, category and image come
        // from the detail screen's reload effect.
        titleState.value = item.title
        summaryState.value = item.displayContent ?: ""
        editedSubItemsState.value = subItemsState.value
        isEditingState.value = true
    }
}
