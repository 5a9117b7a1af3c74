package app.ui.screens

import app.calendar.formatDateLabel
import com.mt.pronto.data.model.TodoItem
import java.util.Calendar
import java.util.Date

/**
 * Groups the timeline's todos by the day of their reminder: today's pending ones, today's expired
 * ones, then later days (soonest first), then earlier days (latest first, marked "（已过期）").
 * A non-blank [query] first keeps the todos whose title or description contains it.
 */
fun groupTodosByDate(todos: List<TodoItem>, query: String): List<DayGroup> {
    // A blank query skips filtering. Otherwise the match runs on the title or a
    // non-null description, ignoring case.
    val filteredTodos = if (query.isNotBlank()) {
        todos.filter { todo ->
            todo.title.contains(query, true) || todo.description != null && todo.description.contains(query, true)
        }
    } else {
        todos
    }

    // Groups todos by the day of their reminder
    val todosByDay = LinkedHashMap<Date, MutableList<TodoItem>>()
    for (todo in filteredTodos) {
        // reminderTime must be non-null here, or this throws. A reminder at 15:30 on a
        // day keys to midnight of that day in the default time zone.
        val day = midnight(todo.reminderTime!!)
        todosByDay.getOrPut(day) { ArrayList() }.add(todo)
    }

    // Today's midnight is built the same way, so the map lookup below matches by Date
    // equality.
    val today = midnight(System.currentTimeMillis())
    val currentTimeMillis = System.currentTimeMillis()
    val todayItems = todosByDay[today]
    val byReminder = compareBy<TodoItem> { it.reminderTime }
    val todayFutureGroup = todayItems
        ?.filter { !(it.reminderTime != null && it.reminderTime < currentTimeMillis) }
        ?.takeIf { it.isNotEmpty() }
        ?.let { DayGroup(today, "今天", it.sortedWith(byReminder), false) }
    // Only reminders strictly before now are expired, and this group is created with
    // true as its last argument.
    val expiredTodayGroup = todayItems
        ?.filter { it.reminderTime != null && it.reminderTime < currentTimeMillis }
        ?.takeIf { it.isNotEmpty() }
        ?.let { DayGroup(today, "今天（已过期）", it.sortedWith(byReminder), true) }

    // Days strictly after today. Today itself is excluded here because it is
    // handled by the two groups above.
    val futureGroups = todosByDay.filterKeys { it.after(today) }
        .map { (day, items) -> DayGroup(day, formatDateLabel(day), items.sortedWith(byReminder), false) }
        .sortedBy { it.date.time }
    // Days strictly before today are shown with an expired suffix on their date
    // label.
    val pastGroups = todosByDay.filterKeys { it.before(today) }
        .map { (day, items) -> DayGroup(day, "${formatDateLabel(day)}（已过期）", items.sortedWith(byReminder), false) }
        .sortedByDescending { it.date.time }

    // Final order is today pending, then today expired, then future days, then past
    // days. Empty today groups are left out.
    return listOfNotNull(todayFutureGroup, expiredTodayGroup) + futureGroups + pastGroups
}

private fun midnight(timeMillis: Long): Date = Calendar.getInstance().apply {
    timeInMillis = timeMillis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time
