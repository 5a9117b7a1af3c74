package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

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
     * Groups in the order of [groups] (newest first), each with its todos; groups without todos
     * are left out.
     */
    val filteredGroups: StateFlow<Map<Group, List<TodoItem>>> = groups.flatMapLatest { groups ->
        enabledState.value = true
        if (groups.isEmpty()) {
            enabledState.value = false
            flowOf(emptyMap())
        } else {
            combine(groups.map { group -> repository.getTodosFlow(group.id).map { group to it } }) { pairs ->
                enabledState.value = false
                pairs.filter { it.second.isNotEmpty() }.toMap()
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
}
