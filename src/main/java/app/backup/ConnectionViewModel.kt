package app.backup

import G4.B_2
import G4.l0_2
import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ConnectionViewModel(
    repository: TodoRepository
) : ViewModel() {
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    val state = B_2(
        5,
        repository.getAllTodos(),
        this
    ).stateIn(viewModelScope, l0_2.a, emptyList())
}
