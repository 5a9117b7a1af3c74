package app.backup

import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the list view models of MainActivity: 0 groups, 1 search, any other index the timeline.
 */
class MainViewModelFactory(
    private val repository: TodoRepository,
    private val index: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (index) {
        0 -> GroupsViewModel(repository)
        1 -> SearchViewModel(repository)
        else -> TimelineViewModel(repository)
    } as T
}
