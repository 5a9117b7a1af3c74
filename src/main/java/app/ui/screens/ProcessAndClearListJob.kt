package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ai.todo.analysis.TodoRepository

class ProcessAndClearListJob(
    private val pendingList: SnapshotStateList<String>,
    private val repository: TodoRepository,
    private val titleState: MutableState<String>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun execute() {
        pendingList.forEach { todoUuid ->
            repository.deleteCrossRef(todoUuid, titleState.value)
        }
        // This runs only after every delete has returned; if one throws, the list and the flag
        // stay unchanged.
        pendingList.clear()
        savingState.value = false
    }
}
