/*
 * Loads a group by id into caller-owned state, then copies its name and description into two
 * separate text states.
 */
package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import app.data.db.SqlQueryAction
import androidx.room.util.performSuspending
import com.mt.pronto.data.model.Group

class LoadGroupContinuation(private val isEnabled: Boolean,
    private val groupId: String,
    private val repository: TodoRepository,
    private val groupState: MutableState<Group?>,
    private val nameState: MutableState<String>,
    private val descriptionState: MutableState<String>) {
    suspend fun run() {
        if (!isEnabled) return
        // A disabled loader or an empty id skips the lookup and leaves all three states unchanged.
        if (groupId.length <= 0) return

        // Read-only lookup of the group, run outside a transaction
        val groupDao = repository.groupDao
        groupState.value =
            performSuspending(groupDao.database, true, false, SqlQueryAction(groupId, 2)) as Group?
        nameState.value = groupState.value?.name ?: ""
        descriptionState.value = groupState.value?.description ?: ""
    }
}
