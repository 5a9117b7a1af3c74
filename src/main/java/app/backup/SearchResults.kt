package app.backup

import com.mt.pronto.data.model.TodoItem

/**
 * The search's last step: the groups whose name matches, then the matching todos; the search
 * has finished.
 */
internal fun SearchViewModel.searchResultsOf(todos: List<TodoItem>, found: List<GroupAssignment>): List<SearchResult> {
    searchFinished()
    return found.map { GroupResult(it.first, it.second) } + todos.map { TodoResult(it) }
}
