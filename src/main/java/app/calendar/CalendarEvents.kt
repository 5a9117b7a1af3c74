package app.calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The label of a timeline day header for a day other than today, e.g. "12月17日".
 */
fun formatDateLabel(date: Date): String = SimpleDateFormat("M月d日", Locale.getDefault()).format(date)

/** Which date and time fields of a 预约 sub-item's JSON hold its time: a booking's or an event's. */
enum class EventMode { EVENT, BOOKING }

/**
 * Opens the calendar's new-event page filled with these values; a null [begin] leaves the time to
 * the user, and a begin without a clock time ([allDay]) makes an all-day event.
 */
fun insertCalendarEvent(context: Context, title: String, description: String, begin: Long?, end: Long?, location: String, allDay: Boolean = false) {
    val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
    begin?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay) }
    end?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
    context.startActivity(intent)
}

/** The first of [keys] that the JSON holds as a non-blank value, else "". */
private fun JSONObject.text(vararg keys: String): String =
    keys.firstOrNull { has(it) && !isNull(it) && optString(it).isNotBlank() }?.let { optString(it).trim() } ?: ""

/** The AI's free-form date ("2026-12-18", "12月18日") at the clock time in [time] ("14:00"), as epoch millis. */
private fun eventMillis(date: String, time: String): Long? {
    val day = Regex("""(?:(\d{4})[-/年.])?(\d{1,2})[-/月.](\d{1,2})""").find(date) ?: return null
    val clock = Regex("""(\d{1,2})[:：](\d{2})""").find(time)?.destructured
    val calendar = Calendar.getInstance()
    val (year, month, dayOfMonth) = day.destructured
    calendar.set(year.toIntOrNull() ?: calendar.get(Calendar.YEAR), month.toInt() - 1, dayOfMonth.toInt(),
        clock?.component1()?.toInt() ?: 0, clock?.component2()?.toInt() ?: 0, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Fills the insert page from a date, a time, an end time (else the end of a range such as
 * "14:00-16:00"), a place and a note; a date without a clock time makes an all-day event.
 */
private fun insertFrom(context: Context, title: String, date: String, time: String, endTime: String, location: String, note: String) {
    val begin = eventMillis(date, time)
    val timed = Regex("""\d{1,2}[:：]\d{2}""").containsMatchIn(time)
    val endClock = endTime.ifBlank { Regex("""[-~至到]\s*(\d{1,2}[:：]\d{2})""").find(time)?.groupValues?.get(1).orEmpty() }
    val end = if (timed && endClock.isNotBlank()) eventMillis(date, endClock) else null
    insertCalendarEvent(context, title, note, begin, end, location, allDay = begin != null && !timed)
}

/** 待办: due at its deadline, else at its date and time. */
fun addTodoEvent(context: Context, json: JSONObject, title: String) =
    insertFrom(context, title, json.text("deadline", "date"), json.text("deadlineTime", "time", "dueTime"), "", json.text("location"), json.text("content"))

/** 日程: from its date (or start time) to its end time. */
fun addCalendarEvent(context: Context, json: JSONObject, title: String) =
    insertFrom(context, title, json.text("date", "startTime"), json.text("time", "startTime"), json.text("endTime"), json.text("location"), json.text("content"))

/** 票券: at its departure or show time, at the station, airport, cinema or venue, with its number and seat in the note. */
fun addTicketEvent(context: Context, json: JSONObject, title: String) {
    val note = listOf(json.text("trainNo", "flightNo", "movie", "number"), json.text("seat", "seats", "trainSeatNo"), json.text("gate"), json.text("content"))
        .filter { it.isNotEmpty() }.joinToString("\n")
    insertFrom(context, title, json.text("date"), json.text("departTime", "time"), json.text("arrivalTime"),
        json.text("fromStation", "departureAirport", "theater", "venue", "location"), note)
}

/** 预约: a booking's date and time, or (as an event) its show date and time, at its venue. */
fun addEventBySubType(context: Context, json: JSONObject, title: String, mode: EventMode) {
    val date = if (mode == EventMode.BOOKING) json.text("bookingDate", "date", "eventDate") else json.text("eventDate", "date", "bookingDate")
    val time = if (mode == EventMode.BOOKING) json.text("bookingTime", "time", "eventTime") else json.text("eventTime", "time", "bookingTime")
    insertFrom(context, title, date, time, "", json.text("venue", "location"), json.text("content"))
}

/** Any other sub-item: its text as the note, the time left to the user unless it gives one. */
fun addNoteEvent(context: Context, json: JSONObject, title: String) =
    insertFrom(context, title, json.text("date"), json.text("time"), "", json.text("location"), json.text("content", "title"))
