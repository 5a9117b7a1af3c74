package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class TimelineViewModel(
    repository: TodoRepository
) : ViewModel() {
    /**
     * Starts true and is set false inside the map on each emission, so it stays true only until
     * the first list arrives.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    // The reminders timeline: todos that carry a reminder time. Loading ends with the first list.
    val state = repository.getAllTodos().map { todos ->
        _loading.value = false
        todos.filter { it.reminderTime != null }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val todos: StateFlow<List<TodoItem>> get() = state

    val isLoading: StateFlow<Boolean> get() = loading
}
