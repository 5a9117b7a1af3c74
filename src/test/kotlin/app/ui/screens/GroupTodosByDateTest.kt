package app.ui.screens

import app.calendar.formatDateLabel
import com.mt.pronto.data.model.TodoItem
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class GroupTodosByDateTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Start of today in the default time zone, read once when the test class is created.
     */
    private val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun todo(id: String, at: Long, title: String = id) = TodoItem(id = id, title = title, reminderTime = at)

    @Test
    fun todayPendingThenTodayExpiredThenLaterDaysThenEarlierDays() {
        val todos = listOf(
            todo("past1", midnight - day + 5000), todo("past3", midnight - 3 * day + 5000),
            todo("later2", midnight + 2 * day + 7000), todo("later1", midnight + day + 9000),
            todo("pending", midnight + day - 1000), todo("expired", midnight + 1000),
        )
        val groups = groupTodosByDate(todos, "")
        assertEquals(
            listOf("今天", "今天（已过期）", formatDateLabel(Date(midnight + day)), formatDateLabel(Date(midnight + 2 * day)),
                formatDateLabel(Date(midnight - day)) + "（已过期）", formatDateLabel(Date(midnight - 3 * day)) + "（已过期）"),
            groups.map { it.dateLabel }
        )
        // Only today's past-due section is flagged as expired. Earlier days carry the （已过期） suffix
        // in their label but keep the flag false.
        assertEquals(listOf(false, true, false, false, false, false), groups.map { it.isExpiredGroup })
        assertEquals(listOf("pending", "expired", "later1", "later2", "past1", "past3"), groups.flatMap { it.todos }.map { it.id })
        // a query keeps only the todos whose title matches, ignoring case
        assertEquals(listOf("later1"), groupTodosByDate(todos + todo("x", midnight + day + 9000, "Dentist"), "LATER1").flatMap { it.todos }.map { it.id })
    }
}
