package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * One group's page: [folder] is the group, [groups] its todos, [count] every todo (offered when
 * todos are added to the group).
 */
class FolderViewModel(
    val repository: TodoRepository,
    val folderId: String
) : ViewModel() {

    val folder: StateFlow<Group?> = repository.observeGroup(folderId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val groups: StateFlow<List<TodoItem>> = repository.observeTodosInGroup(folderId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val count: StateFlow<List<TodoItem>> = repository.getAllTodos()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
