package app.backup

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Results of one search text: groups whose name matches, then matching todos. A date word
 * (今天, 明天, 昨天, 后天, 前天, 本周, 下周, 上周, 本月, 下月; the first one found) limits the todos to
 * that day, week or month and is taken out of the text, unless nothing else was typed. A blank
 * text gives no results.
 */
internal fun SearchViewModel.searchResults(text: String): Flow<List<SearchResult>> {
    if (text.isBlank()) {
        searchFinished()
        return flowOf(emptyList())
    }
    val (range, rest) = dateRangeOf(text)
    val query = if (!rest.isBlank()) rest else text
    val groups = flow<List<GroupAssignment>> { emitTodoAssignments(this@searchResults, Pair(query, 0)) }
    return combine(repository.searchTodos(query, range?.start, range?.end), groups) { todos, found ->
        searchFinished()
        found.map { GroupResult(it.first, it.second) } + todos.map { TodoResult(it) }
    }
}

/** The range of the first date word in [text] (local midnight based) and the text without it. */
internal fun dateRangeOf(text: String): Pair<DateRange?, String> {
    val c = Calendar.getInstance()
    c.set(Calendar.HOUR_OF_DAY, 0)
    c.set(Calendar.MINUTE, 0)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MILLISECOND, 0)
    fun range(word: String, toStart: Calendar.() -> Unit, length: Calendar.() -> Unit): Pair<DateRange?, String> {
        c.toStart()
        val start = c.timeInMillis
        c.length()
        return DateRange(start, c.timeInMillis) to text.replace(word, "").trim()
    }
    val day: Calendar.() -> Unit = { add(Calendar.DAY_OF_MONTH, 1) }
    val week: Calendar.() -> Unit = { add(Calendar.WEEK_OF_YEAR, 1) }
    val month: Calendar.() -> Unit = { add(Calendar.MONTH, 1) }
    return when {
        text.contains("今天") -> range("今天", {}, day)
        text.contains("明天") -> range("明天", { add(Calendar.DAY_OF_MONTH, 1) }, day)
        text.contains("昨天") -> range("昨天", { add(Calendar.DAY_OF_MONTH, -1) }, day)
        text.contains("后天") -> range("后天", { add(Calendar.DAY_OF_MONTH, 2) }, day)
        text.contains("前天") -> range("前天", { add(Calendar.DAY_OF_MONTH, -2) }, day)
        text.contains("本周") -> range("本周", { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }, week)
        text.contains("下周") -> range("下周", { add(Calendar.WEEK_OF_YEAR, 1); set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }, week)
        text.contains("上周") -> range("上周", { add(Calendar.WEEK_OF_YEAR, -1); set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }, week)
        text.contains("本月") -> range("本月", { set(Calendar.DAY_OF_MONTH, 1) }, month)
        text.contains("下月") -> range("下月", { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }, month)
        else -> null to text
    }
}
