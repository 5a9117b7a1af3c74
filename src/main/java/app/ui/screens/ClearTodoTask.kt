/*
 * Calls stampTodoCreated with the item's id, clears the busy flag, then runs onDone.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

suspend fun clearTodoTask(repository: TodoRepository, item: TodoItem, onDone: () -> Unit, busyState: MutableState<Boolean>) {
    repository.stampTodoCreated(item.id)
    busyState.value = false
    onDone()
}
