/*
 * Creates a group from the trimmed title and note through createGroup, keeping the busy flag set
 * during the call, then runs onDone.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import ai.todo.analysis.TodoRepository

suspend fun createTodoTask(repository: TodoRepository, onDone: () -> Unit, busyState: MutableState<Boolean>, titleState: MutableState<String>, textState: MutableState<String>) {
    busyState.value = true
    // Whitespace-only input trims to an empty string, which is passed on unchanged.
    val title = titleState.value.trim()
    val note = textState.value.trim()
    repository.createGroup(title, note)
    busyState.value = false
    onDone()
}
