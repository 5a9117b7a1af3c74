package app.suspend

import androidx.lifecycle.ViewModel
import androidx.room.coroutines.createFlow
import app.backup.DateRange
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.backup.emitTodoAssignments
import app.backup.searchResultsOf
import app.data.db.TodoDaoTask
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoCategory
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Several two-argument suspend blocks in one class; [variant] selects the block that runs.
 */
class SuspendDispatchLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val function: Any?,
    @JvmField val input: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Stores the view model as function with no input; each variant casts function to the view
     * model type it needs.
     */
    constructor(viewModel: ViewModel, variant: Int) : this(variant, viewModel, null)

    /**
     * Any variant other than 6 to 9 does nothing, and the result is always Unit, so callers see
     * only what is emitted into the collector.
     */
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            6 -> {
                val col = p1 as FlowCollector<Any?>
                val pairs = p2 as Array<Pair<Any?, Any?>>
                (function as GroupsViewModel).enabledState.value = false
                // Only groups that still have todos end up in the sorted map.
                val nonEmpty = pairs.filter { !(it.second as Collection<*>).isEmpty() }
                // TreeMap orders entries by group id, so the ids must be comparable with one
                // another; if an id appears twice, toMap keeps the last pair.
                col.emit(TreeMap(nonEmpty.toMap()))
            }
            7 -> {
                val col = p1 as FlowCollector<Any?>
                val groups = p2 as List<Group>
                val viewModel = function as GroupsViewModel
                viewModel.enabledState.value = true
                val flow: Flow<Any?> = if (groups.isEmpty()) {
                    viewModel.enabledState.value = false
                    flowOf(emptyMap<Any?, Any?>())
                } else {
                    val flows: List<Flow<Pair<Any?, Any?>>> = groups.map { group ->
                        viewModel.repository.getTodosFlow(group.id).map { Pair<Any?, Any?>(group.id, it) }
                    }
                    // combineTransform emits only after every group flow has produced a value,
                    // then rebuilds the whole snapshot whenever any single group changes.
                    combineTransform(*flows.toList().toTypedArray()) { SuspendDispatchLambda(viewModel, 6).invoke(this, it) }
                }
                col.emitAll(flow)
            }
            8 -> {
                val col = p1 as FlowCollector<Any?>
                val filter = p2 as Pair<*, *>
                val category = filter.first as TodoCategory?
                val text = filter.second as String
                val repository = (function as ImportViewModel).repository
                // Blank text is passed on as null, so "  " searches by category alone.
                val query = if (text.isBlank()) null else text
                val categoryName = category?.name
                val search = if (query != null && !query.isBlank()) query else null
                val todoDao = repository.todoDao
                val flow = createFlow(todoDao.db, false, arrayOf("todos"), TodoDaoTask(0, categoryName, search)) as Flow<Any?>
                col.emitAll(flow)
            }
            9 -> {
                val col = p1 as FlowCollector<Any?>
                var str = p2 as String
                // A blank query emits one empty list and never calls the repository.
                val flow: Flow<Any?> = if (str.isBlank()) {
                    flowOf(emptyList<Any?>())
                } else {
                    val viewModel = function as SearchViewModel
                    // Truncate to local midnight. Every range below starts from this midnight.
                    val c = Calendar.getInstance()
                    c.set(Calendar.HOUR_OF_DAY, 0)
                    c.set(Calendar.MINUTE, 0)
                    c.set(Calendar.SECOND, 0)
                    c.set(Calendar.MILLISECOND, 0)
                    // A leading date word narrows the search to that day, week or month.
                    val range: DateRange?
                    val rest: String
                    // Branches are tried in this order, and only the first matching word is
                    // removed. Each day range runs from one local midnight to the next, with the
                    // end found by adding one DAY_OF_MONTH (field 5).
                    if (str.contains("今天")) {
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("今天", "").trim()
                    } else if (str.contains("明天")) {
                        // The start moves one day forward, so the range covers the following day
                        // from midnight to midnight.
                        c.add(5, 1)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("明天", "").trim()
                    } else if (str.contains("昨天")) {
                        c.add(5, -1)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("昨天", "").trim()
                    } else if (str.contains("后天")) {
                        c.add(5, 2)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("后天", "").trim()
                    } else if (str.contains("前天")) {
                        c.add(5, -2)
                        val start = c.timeInMillis
                        c.add(5, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("前天", "").trim()
                    } else if (str.contains("本周")) {
                        // Field 7 is DAY_OF_WEEK. Setting it to the locale's first day moves to
                        // the start of the current week, and adding one WEEK_OF_YEAR (field 3)
                        // gives the next week's start.
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("本周", "").trim()
                    } else if (str.contains("下周")) {
                        // Shifting the week before snapping to its first day keeps the range
                        // inside the following week.
                        c.add(3, 1)
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("下周", "").trim()
                    } else if (str.contains("上周")) {
                        c.add(3, -1)
                        c.set(7, c.firstDayOfWeek)
                        val start = c.timeInMillis
                        c.add(3, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("上周", "").trim()
                    } else if (str.contains("本月")) {
                        // Day 1 is set first, then one MONTH (field 2) is added, so a query on 15
                        // March yields 1 March to 1 April.
                        c.set(5, 1)
                        val start = c.timeInMillis
                        c.add(2, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("本月", "").trim()
                    } else if (str.contains("下月")) {
                        // From 31 January, adding a month clamps to the end of February, and
                        // setting day 1 then gives 1 February to 1 March.
                        c.add(2, 1)
                        c.set(5, 1)
                        val start = c.timeInMillis
                        c.add(2, 1)
                        val end = c.timeInMillis
                        range = DateRange(start, end)
                        rest = str.replace("下月", "").trim()
                    } else {
                        rest = str
                        range = null
                    }
                    // If the date word was the only text, str keeps the full original string, date
                    // word included.
                    if (!rest.isBlank()) {
                        str = rest
                    }
                    val query = Pair(str, range)
                    val from = range?.start
                    val to = range?.end
                    // Both bounds are null when no date word matched.
                    val results = viewModel.repository.searchTodos(str, from, to)
                    // combine waits until both the search results and the assignments flow have
                    // emitted, then recomputes the results whenever either one emits.
                    combine(results, flow { emitTodoAssignments(viewModel, Pair(query.first, 0)) }) { todos, found -> viewModel.searchResultsOf(todos, found) }
                }
                col.emitAll(flow)
            }
        }
        return Unit
    }
}
