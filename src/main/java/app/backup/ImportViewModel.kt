package app.backup

import G4.L_2
import G4.a0_2
import G4.l0_2
import G4.s
import G4.x_2
import ai.todo.analysis.TodoRepository
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mcp.RequestHandlerFunction
import app.reminder.TodoNotificationManager
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class ImportViewModel(
    val repository: TodoRepository,
    val notificationDispatcher: TodoNotificationManager
) : ViewModel() {

    private val _pendingUri = MutableStateFlow<Uri?>(null)
    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()
    private val _isVisible = MutableStateFlow(false)
    private val _selectedTodoIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedTodoIds = _selectedTodoIds.asStateFlow()
    private val _isImporting = MutableStateFlow(false)
    val isProcessing = _isImporting.asStateFlow()

    private val _progress = MutableStateFlow(Pair(0, 0))

    private val _isSending = MutableStateFlow(true)
    val isReadyFlow = _isSending.asStateFlow()

    private val _isReceiving = MutableStateFlow(0.0f)
    private val _isDiscovering = MutableStateFlow(false)

    /**
     * Reads as an empty list until the repository first emits.
     */
    val allItems = x_2(
        x_2(
            ModelItemClick(this, null),
            repository.getAllTodos()
        ),
        TodoListCallback(this, null)
    ).stateIn(viewModelScope, l0_2.a, emptyList())

    /**
     * Recomputed when either the pending uri or the search query changes.
     */
    val filteredItems = s.p(
        a0_2(
            _pendingUri,
            _searchQuery,
            RequestHandlerFunction(3, 2, null)
        ),
        L_2(null, this, 8)
    ).stateIn(viewModelScope, l0_2.a, emptyList())

    fun clearSelection() {
        // Also drops the flag that isProcessing exposes, so ending a selection ends processing.
        _isImporting.value = false
        _selectedTodoIds.value = emptySet()
    }

    fun selectTodos(list: ArrayList<String>) {
        val currentIds = _selectedTodoIds.value
        // Equal sizes count as everything already selected, so it toggles: 3 selected with a 3-id
        // list clears it, while 2 selected with a 3-id list selects all 3.
        val finalIds = if (currentIds.size == list.size) {
            emptySet()
        } else {
            list.toSet()
        }
        _selectedTodoIds.value = finalIds
    }

    internal fun deleteImageFile(imagePath: String) {
        try {
            val file = File(imagePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            // A failed image deletion is not fatal
        }
    }
}
