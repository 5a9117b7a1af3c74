/*
 * A null selection skips the delete but still resets all three states. If the suspending delete
 * throws, none of the states are reset.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoItem
import ai.todo.analysis.TodoRepository

/**
 * 删除选中的待办（如有），随后重置弹窗相关状态。
 */
suspend fun SelectedTodoDeleteEffect(selectedItem: MutableState<TodoItem?>, repository: TodoRepository, showDialog: MutableState<Boolean>, pendingItem: MutableState<TodoItem?>) {
  selectedItem.value?.let { repository.deleteTodo(it) }
  showDialog.value = false
  selectedItem.value = null
  pendingItem.value = null
}
