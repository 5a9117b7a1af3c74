/*
 * Runs a write query built from the current title on the cross-ref DAO's database. It then deletes
 * the group whose id is that same value, clears the saving flag and passes the value to the
 * callback.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.room.util.performSuspending
import app.data.db.SqlQueryAction
import ai.todo.analysis.TodoRepository

class SaveTitleAction(
    private val repository: TodoRepository,
    private val onSaved: (String) -> Unit,
    private val titleState: MutableState<String>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun execute() {
        // Write query, run inside a transaction
        performSuspending(repository.todoGroupCrossRefDao.db, false, true, SqlQueryAction(titleState.value, 15))
        repository.deleteGroupById(titleState.value)
        savingState.value = false
        // The callback fires only if both database calls returned without throwing.
        onSaved(titleState.value)
    }
}
