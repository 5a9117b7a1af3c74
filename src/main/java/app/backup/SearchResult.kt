package app.backup

import com.mt.pronto.data.model.Group

/** One row of the search screen: a group ([GroupResult]) or a todo ([TodoResult]). */
sealed class SearchResult

/** A group found by name, with the number of its todos. */
typealias GroupAssignment = Pair<Group, Int>

/** The day, week or month a date word in the search text stands for: [start] inclusive, [end] exclusive. */
data class DateRange(val start: Long, val end: Long)
