package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Deletes every selected todo that still exists, then clears the selection and the loading flag.
class ResolveTodoItemsContinuation(
    private val selectedNames: SnapshotStateList<String>,
    private val repository: TodoRepository,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (name in selectedNames) {
            repository.getTodoById(name)?.let { repository.deleteTodo(it) }
        }
        selectedNames.clear()
        loadingState.value = false
    }
}
