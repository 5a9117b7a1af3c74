package app.ui2

import androidx.compose.runtime.MutableState
import androidx.room.util.performSuspending
import app.data.db.SqlQueryAction
import com.mt.pronto.ProntoApp

/**
 * Loads suggestions for the current query from the database, or an empty set
 * when there is no query.
 */
suspend fun SuggestionsEffect(
    groupQuery: MutableState<Any?>,
    screenshotService: ProntoApp,
    suggestions: MutableState<Set<String>>
) {
    // Throws ClassCastException for a non-null value that is not a String.
    val query = groupQuery.value as String?
    val result = if (query == null) {
        emptySet()
    } else {
        val todoRepository = screenshotService.todoRepository
        // Room's performSuspending with isReadOnly true and inTransaction false. toSet below drops
        // duplicate names.
        val o = performSuspending(
            todoRepository.todoGroupCrossRefDao.database,
            true,
            false,
            SqlQueryAction(query, 17)
        )
        (o as List<String>).toSet()
    }
    // Replaces the previous suggestions, including with an empty set.
    suggestions.value = result
}
