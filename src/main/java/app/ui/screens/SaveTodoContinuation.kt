package app.ui.screens

import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.TodoItem
import ai.todo.analysis.TodoRepository

/**
 * SaveTodoContinuation — coroutine body run for the todo held in [todoState].
 *
 * If a todo is set, its id and the value of [inputState] are passed to the
 * repository. Afterwards [savingState] is reset to false and [todoState] and
 * [selectedState] are cleared.
 */
suspend fun saveTodoContinuation(
    todoState: MutableState<TodoItem?>,
    repository: TodoRepository,
    inputState: MutableState<Any?>,
    savingState: MutableState<Boolean>,
    selectedState: MutableState<Any?>
) {
    val todo = todoState.value
    if (todo != null) {
        val id = todo.id
        // The nullable cast lets an unset input through; the delete needs a group id, so null
        // throws here. A value that is not a String throws before the repository is called.
        val knowledgeId = inputState.value as String?
        repository.deleteCrossRef(id, knowledgeId!!)
    }
    savingState.value = false
    todoState.value = null
    selectedState.value = null
}
