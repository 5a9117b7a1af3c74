package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.suspend.SuspendDispatchLambda
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The groups tab: every group, and each group that holds todos with its todos.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class GroupsViewModel(
    val repository: TodoRepository
) : ViewModel() {

    /** True while the todos of the groups are being loaded. */
    val enabledState = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledState

    val groups: StateFlow<List<Group>> = repository.observeAllGroups()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The id of each group that holds todos, with its todos (SuspendDispatchLambda kinds 7 and 6).
     */
    val filteredGroups: StateFlow<Map<String, List<TodoItem>>> = groups.transformLatest<List<Group>, Map<String, List<TodoItem>>> {
        SuspendDispatchLambda(this@GroupsViewModel, 7).invoke(this, it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
}
