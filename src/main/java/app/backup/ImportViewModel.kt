package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mcp.RequestHandlerFunction
import app.suspend.SuspendDispatchLambda
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class ImportViewModel(
    val repository: TodoRepository,
    val notificationDispatcher: TodoNotificationManager
) : ViewModel() {

    // The selected category of the home list (null: all).
    private val _pendingUri = MutableStateFlow<TodoCategory?>(null)
    // The expanded parent category; while set, the list keeps its sub-categories.
    private val _parentCategory = MutableStateFlow<ParentCategory?>(null)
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

    /** The home list's warm-up has run: the list takes the place of its blank stand-in. */
    fun onWarmupComplete() {
        _isSending.value = false
    }

    private val _isReceiving = MutableStateFlow(0.0f)
    private val _isDiscovering = MutableStateFlow(false)

    /**
     * Collected from creation on, so it holds an empty list until the repository's first emission.
     */
    val allItems = repository.getAllTodos().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Recomputed when the category filters or the search query change.
     */
    val filteredItems = combine(
        combine(_pendingUri, _searchQuery, RequestHandlerFunction(3, 2, null) as suspend (TodoCategory?, String) -> Pair<TodoCategory?, String>).transformLatest<Pair<TodoCategory?, String>, List<TodoItem>> {
            SuspendDispatchLambda(this@ImportViewModel, 8).invoke(this, it)
        },
        _parentCategory
    ) { todos, parent ->
        if (parent == null) todos else todos.filter { it.categoryEnum.parentCategory == parent }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _isSelecting = MutableStateFlow(false)
    val isSelecting: StateFlow<Boolean> = _isSelecting.asStateFlow()
    val selectedTodoIdsFlow: StateFlow<Set<String>> get() = selectedTodoIds

    /**
     * Setting one category clears the parent filter, and filterByParentCategory does the reverse,
     * so at most one of the two filters is set at a time.
     */
    fun filterByCategory(category: TodoCategory?) {
        _parentCategory.value = null
        _pendingUri.value = category
    }

    fun filterByParentCategory(parent: ParentCategory?) {
        _pendingUri.value = null
        _parentCategory.value = parent
    }

    fun enterSelectionMode(todoId: String) {
        _isSelecting.value = true
        _selectedTodoIds.value = setOf(todoId)
    }

    fun toggleSelection(todoId: String) {
        val ids = _selectedTodoIds.value
        _selectedTodoIds.value = if (todoId in ids) ids - todoId else ids + todoId
    }

    /**
     * Goes through selectTodos, so a second call with the same list clears the selection instead
     * of selecting again.
     */
    fun selectAllFiltered(todos: List<TodoItem>) {
        selectTodos(ArrayList(todos.map { it.id }))
    }

    fun exitSelectionMode() {
        _isSelecting.value = false
        clearSelection()
    }

    suspend fun deleteTodo(item: TodoItem) {
        deleteTodoItem(item)
    }

    fun deleteSelectedTodos() {
        viewModelScope.launch {
            deleteImages()
            _isSelecting.value = false
        }
    }

    /**
     * Also resets the processing flag, so any finished delete leaves isProcessing false.
     */
    fun clearSelection() {
        _isImporting.value = false
        _selectedTodoIds.value = emptySet()
    }

    /**
     * With 3 filtered ids, a selection of 3 empties to nothing, and a selection of 2 becomes all 3
     * ids; only the sizes are compared, not the ids.
     */
    fun selectTodos(list: ArrayList<String>) {
        val currentIds = _selectedTodoIds.value
        val finalIds = if (currentIds.size == list.size) {
            emptySet()
        } else {
            list.toSet()
        }
        _selectedTodoIds.value = finalIds
    }

    /**
     * A missing file is skipped, and the result of delete is not checked.
     */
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
