package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState

suspend fun TodoRestoreCoroutine(
    nebulaIds: List<String>,
    repository: TodoRepository,
    todoId: MutableState<String>
) {
    // Inserts one cross-ref per id, in list order. An empty list inserts nothing.
    for (nebulaId in nebulaIds) {
        repository.insertCrossRef(nebulaId, todoId.value)
    }
}
