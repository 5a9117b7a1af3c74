package app.ui

import app.ui.screens.ReminderTimeComparator
import app.ui.screens.DayGroup
import app.backup.ConnectAndReceive
import app.backup.ImportViewModel
import app.backup.TransferViewModel
import app.calendar.formatDateLabel
import app.backup2.DiscoveredDevice
import app.ui.theme.GroupColor
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope

import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

// The app's callback forms of this file (made-up app.callback names): Kotlin's own function types.
private typealias ActionCallback = () -> Any?
private typealias ValueCallback = (Any?) -> Any?

class TodoActionHandler(val kind: Int, val first: Any?, val second: Any?) : ActionCallback {

    // Takes the state first in its parameter list but stores it as second, which is where kind 0
    // reads it.
    constructor(state: State<*>, first: Any?, kind: Int) : this(kind, first, state)

    override fun invoke(): Any? {
        val value = when (kind) {
            0 -> {
                // Wraps the state's number into the range: for 0..4 (count 5), 7 gives remainder 2
                // and so 2, while any negative remainder, such as from -3, yields range.last, 4;
                // an empty range has count 0, so the modulo throws ArithmeticException.
                val intValue = ((second as State<*>).value as Number).toInt()
                val range = first as IntRange
                val remainder = intValue % range.count()
                if (remainder < 0) range.last else range.first + remainder
            }

            // The long-press feedback is given before the callback runs.
            1 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (second as ActionCallback).invoke()
                Unit
            }

            2 -> {
                (first as ValueCallback).invoke((second as MutableIntState).intValue)
                Unit
            }

            3 -> {
                // Maps a known library name to its project page; any other name gives an empty
                // link, and then nothing is opened.
                val link = when (first as String) {
                    "Backdrop" -> "https://github.com/Kyant0/AndroidLiquidGlass"
                    "Telephoto" -> "https://github.com/saket/telephoto"
                    "Coil" -> "https://github.com/coil-kt/coil"
                    "OkHttp" -> "https://github.com/square/okhttp"
                    "Retrofit" -> "https://github.com/square/retrofit"
                    "Shizuku" -> "https://github.com/RikkaApps/Shizuku"
                    "Kyant Shapes" -> "https://github.com/Kyant0/kyant-shapes"
                    "MCP SDK" -> "https://github.com/modelcontextprotocol/kotlin-sdk"
                    "Ktor" -> "https://github.com/ktorio/ktor"
                    else -> ""
                }
                if (link.length > 0) {
                    (second as UriHandler).openUri(link)
                }
                Unit
            }

            4 -> {
                (second as MutableState<File?>).value = first as File
                Unit
            }

            // The job is held on the TransferViewModel class rather than on an instance, so
            // cancelling it first stops an earlier connect-and-receive started this way before the
            // new job replaces it.
            5 -> {
                val viewModel = first as TransferViewModel
                val device = second as DiscoveredDevice
                TransferViewModel.currentJob?.cancel(null)
                // Launched in the view model's scope, so the job also ends when that view model is
                // cleared.
                TransferViewModel.currentJob = viewModel.viewModelScope.launch(block = ConnectAndReceive(viewModel, device, null))
                Unit
            }

            6 -> {
                (first as ValueCallback).invoke((second as GroupColor).color)
                Unit
            }

            8 -> {
                val state = second as State<List<TodoItem>>
                if (state.value.isEmpty()) {
                    return false
                } else {
                    val todos = state.value
                    if (!todos.isEmpty()) {
                        for (todo in todos) {
                            if (!(first as SnapshotStateList<String>).contains(todo.id)) {
                                return false
                            }
                        }
                    }

                    true
                }
            }

            9 -> {
                (first as ValueCallback).invoke((second as Group).id)
                Unit
            }

            10 -> {
                (first as ValueCallback).invoke(second as TodoItem)
                Unit
            }

            // Collects the ids in list order and hands all of them to the import view model in one
            // call.
            11 -> {
                val todos = (second as State<List<TodoItem>>).value
                val todoIds = ArrayList<String>(todos.size)
                for (todo in todos) {
                    todoIds.add(todo.id)
                }

                (first as ImportViewModel).selectTodos(todoIds)
                Unit
            }

            // Builds the list's sections: filter by query, bucket by day, split today into pending
            // and expired, then order as today pending, today expired, future days, past days.
            14 -> {
                val todos = (second as State<List<TodoItem>>).value
                val query = first as MutableState<String>
                val filteredTodos = if (!query.value.isBlank()) {
                    val matchingTodos = ArrayList<TodoItem>()
                    for (todo in todos) {
                        if (todo.title.contains(query.value, true) || todo.description != null && todo.description.contains(query.value, true)) {
                            matchingTodos.add(todo)
                        }
                    }

                    matchingTodos
                } else {
                    todos
                }

                // Groups todos by the day of their reminder
                val todosByDay = LinkedHashMap<Date, MutableList<TodoItem>>()
                // The map keeps first-seen day order, but the groups built from it are sorted
                // again below.
                for (todo in filteredTodos) {
                    val dayCalendar = Calendar.getInstance().apply {
                        // reminderTime must be non-null here, or this throws. A reminder at 15:30 on a
                        // day keys to midnight of that day in the default time zone.
                        timeInMillis = todo.reminderTime!!
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    val day = dayCalendar.getTime()
                    val existingList = todosByDay.get(day)
                    val list = if (existingList == null) {
                        val newList = ArrayList<TodoItem>()
                        todosByDay.put(day, newList)
                        newList
                    } else {
                        existingList
                    }

                    list.add(todo)
                }

                // Midnight today in the default time zone, built like the keys above, so looking
                // up today finds its bucket by equal Date.
                val calendarToday = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                val today = calendarToday.getTime()
                val currentTimeMillis = System.currentTimeMillis()
                val todayItems = todosByDay.get(today) as List<TodoItem>?
                val todayFutureGroup = if (todayItems != null) {
                    val pendingItems = ArrayList<TodoItem>()
                    for (todo in todayItems) {
                        if (!(todo.reminderTime != null && (todo.reminderTime as Long) < currentTimeMillis)) {
                            pendingItems.add(todo)
                        }
                    }

                    if (!pendingItems.isEmpty()) {
                        // Each section sorts with its own comparator kind; an empty split yields
                        // no group rather than an empty one.
                        val sortedItems = pendingItems.sortedWith(ReminderTimeComparator(2))
                        DayGroup(today, "今天", sortedItems, false)
                    } else {
                        null
                    }
                } else {
                    null
                }

                // The exact complement of the pending test, using the same timestamp.
                val expiredTodayGroup = if (todayItems != null) {
                    val expiredItems = ArrayList<TodoItem>()
                    for (todo in todayItems) {
                        if (todo.reminderTime != null && (todo.reminderTime as Long) < currentTimeMillis) {
                            expiredItems.add(todo)
                        }
                    }

                    if (!expiredItems.isEmpty()) {
                        val sortedItems = expiredItems.sortedWith(ReminderTimeComparator(3))
                        DayGroup(today, "今天（已过期）", sortedItems, true)
                    } else {
                        null
                    }
                } else {
                    null
                }

                val futureDatesMap = LinkedHashMap<Date, List<TodoItem>>()
                for (dateEntry in todosByDay) {
                    if (dateEntry.key.after(today)) {
                        futureDatesMap.put(dateEntry.key, dateEntry.value)
                    }
                }

                val sortedFutureGroups = ArrayList<DayGroup>(futureDatesMap.size)
                for (entry in futureDatesMap.entries) {
                    // Future day groups carry a formatted date label and a false flag; only the
                    // expired today group passes true.
                    sortedFutureGroups.add(DayGroup(entry.key, formatDateLabel(entry.key), entry.value.sortedWith(ReminderTimeComparator(4)), false))
                }

                val sortedFutureGroupsList = sortedFutureGroups.sortedWith(ReminderTimeComparator(0))
                val pastDatesMap = LinkedHashMap<Date, List<TodoItem>>()
                for (dateEntry in todosByDay) {
                    if (dateEntry.key.before(today)) {
                        pastDatesMap.put(dateEntry.key, dateEntry.value)
                    }
                }

                val sortedPastGroups = ArrayList<DayGroup>(pastDatesMap.size)
                for (entry in pastDatesMap.entries) {
                    // Past days get the same date label plus the expired suffix, yet their flag
                    // stays false.
                    sortedPastGroups.add(DayGroup(entry.key, "${formatDateLabel(entry.key)}（已过期）", entry.value.sortedWith(ReminderTimeComparator(5)), false))
                }

                val sortedPastGroupsList = sortedPastGroups.sortedWith(ReminderTimeComparator(1))
                // The order of adding fixes the order of sections: today pending, today expired,
                // then the sorted future and past groups.
                val groups = ArrayList<DayGroup>()
                val todayGroupItems = if (todayFutureGroup != null) todayFutureGroup else null
                if (todayGroupItems != null) {
                    groups.add(todayGroupItems)
                }

                val todayGroupExpired = if (expiredTodayGroup != null) expiredTodayGroup else null
                if (todayGroupExpired != null) {
                    groups.add(todayGroupExpired)
                }

                val futureGroupsParsed = sortedFutureGroupsList as List<DayGroup>
                groups.addAll(futureGroupsParsed)
                val pastGroupsParsed = sortedPastGroupsList as List<DayGroup>
                groups.addAll(pastGroupsParsed)
                // Leaves invoke directly with the finished list.
                return groups
            }

            15 -> {
                (first as ValueCallback).invoke(second as DayGroup)
                Unit
            }

            // The callback runs before the nested handler's action.
            19 -> {
                (first as ActionCallback).invoke()
                (second as TodoActionHandler).invoke()
                Unit
            }

            // Copies the sub-items' stored JSON as one array; items without rawJson are skipped,
            // and a malformed rawJson makes JSONObject throw JSONException before anything reaches
            // the clipboard.
            21 -> {
                val array = JSONArray()
                for (element in first as List<TodoSubItem>) {
                    val rawJson = element.rawJson
                    if (rawJson != null) {
                        array.put(JSONObject(rawJson))
                    }
                }

                // The clipboard service is fetched by its name string and cast; the clip is
                // labelled "JSON" and its text is indented by two spaces.
                val context = second as Context
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("JSON", array.toString(2))
                )
                // A short toast confirms the copy; the Unit from show becomes this branch's value.
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }

            // The other kinds are library bodies and app kinds on names defined nowhere, kept out in
            // TodoActionHandlerLibraryParts.kt.
            else -> Unit
        }

        // Kinds 8 and 14 can leave earlier through return; every other branch ends here.
        return value
    }
}
