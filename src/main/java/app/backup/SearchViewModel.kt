/*
 * Runs a search over the repository that starts only after the query has been unchanged for 150
 * ms. Each query sets the searching flag to whether it is non-blank. A newer query cancels the
 * search still running, so only the latest query's results reach the list.
 */
package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.suspend.SuspendDispatchLambda
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class SearchViewModel(
    val repository: TodoRepository
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val queryFlow = _query.asStateFlow()
    private val _reminderTime = MutableStateFlow(false)
    val reminderTimeFlow = _reminderTime.asStateFlow()

    /**
     * Typing "a" then "ab" within 150 ms gives one search for "ab". A blank query sets isSearching
     * to false before its dispatch runs.
     */
    val results: StateFlow<List<SearchResult>> = _query.debounce(150L)
        .onEach { _reminderTime.value = it.isNotBlank() }
        .transformLatest<String, List<SearchResult>> { SuspendDispatchLambda(this@SearchViewModel, 9).invoke(this, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val query: StateFlow<String> get() = queryFlow

    /** True from a typed query until its results arrive. */
    val isSearching: StateFlow<Boolean> get() = reminderTimeFlow

    fun onQueryChange(text: String) {
        _query.value = text
    }

    /**
     * Lets the search step mark its results as arrived, ending the flag that a non-blank query
     * set.
     */
    internal fun searchFinished() {
        _reminderTime.value = false
    }
}
