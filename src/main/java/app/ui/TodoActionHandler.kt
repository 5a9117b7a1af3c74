package app.ui

import app.callback.ActionCallback
import app.callback.ValueCallback
import app.ui.screens.ReminderTimeComparator
import app.ui.screens.DayGroup
import app.screens.MessageLambda
import app.backup.ConnectAndReceive
import app.backup.ImportViewModel
import app.backup.ImportSelectionState
import app.backup.TransferViewModel
import app.calendar.CalendarEventsKt
import app.backup2.DiscoveredDevice
import app.util.ComposeHelpers
import app.update.AppUpdateInfo
import app.ui2.AppAccessor
import app.ui2.PickerItem
import app.ui2.TodoAiAnalysisJob
import app.ui.theme.GroupColor
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.c0_2

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlinx.serialization.descriptors.SerialDescriptor

import org.json.JSONArray
import org.json.JSONObject

class TodoActionHandler(val kind: Int, val first: Any?, val second: Any?) : ActionCallback {

    /**
     * The argument order differs from the primary constructor. The state becomes second and first
     * stays first.
     */
    constructor(state: State<*>, first: Any?, kind: Int) : this(kind, first, state)

    override fun invoke(): Any? {
        val value = when (kind) {
            0 -> {
                val intValue = ((second as State<*>).value as Number).toInt()
                val range = first as h3.h
                // A negative remainder maps to range.e. Otherwise the remainder is counted from
                // range.d.
                val remainder = intValue % P2.u.r0(range)
                if (remainder < 0) range.e else range.d + remainder
            }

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
                // Unknown names map to an empty link, so nothing is opened for them.
                if (link.length > 0) {
                    (second as UriHandler).openUri(link)
                }
                Unit
            }

            4 -> {
                (second as MutableState<File?>).value = first as File
                Unit
            }

            5 -> {
                val viewModel = first as TransferViewModel
                val device = second as DiscoveredDevice
                // currentJob is shared on the class, so cancelling first ensures a new connection
                // never runs alongside an older one.
                TransferViewModel.currentJob?.cancel(null)
                TransferViewModel.currentJob = D4.D_2.x(c0_2.f(viewModel), null, null, ConnectAndReceive(viewModel, device, null), 3)
                Unit
            }

            6 -> {
                (first as ValueCallback).invoke((second as GroupColor).color)
                Unit
            }

            7 -> {
                (first as ValueCallback).invoke(second as PickerItem)
                Unit
            }

            8 -> {
                val state = second as State<List<TodoItem>>
                // An empty list reports false, so "all selected" is never true when there is
                // nothing to select.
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

            11 -> {
                val todos = (second as State<List<TodoItem>>).value
                val todoIds = ArrayList<String>(todos.size)
                for (todo in todos) {
                    todoIds.add(todo.id)
                }

                (first as ImportViewModel).selectTodos(todoIds)
                Unit
            }

            12 -> {
                val id = (second as Group).id
                val viewModel = first as TransferViewModel
                // Toggles the group's selection, retrying until the state update wins
                do {
                    val value = viewModel.uiState.value
                    val currentState = value as ImportSelectionState
                    val contains = currentState.selectedGroupIds.contains(id)
                    val selectedGroupIds = currentState.selectedGroupIds
                    val newSelectedGroupIds = if (contains) {
                        selectedGroupIds - id
                    } else {
                        selectedGroupIds + id
                    }
                } while (!viewModel.uiState.compareAndSet(
                    value,
                    currentState.copy(selectedGroupIds = newSelectedGroupIds)
                ))
                Unit
            }

            13 -> {
                val id = (second as TodoItem).id
                val viewModel = first as TransferViewModel
                // Toggles the todo's selection, retrying until the state update wins
                do {
                    val value = viewModel.uiState.value
                    val currentState = value as ImportSelectionState
                    val contains = currentState.selectedTodoIds.contains(id)
                    val selectedTodoIds = currentState.selectedTodoIds
                    val newSelectedTodoIds = if (contains) {
                        selectedTodoIds - id
                    } else {
                        selectedTodoIds + id
                    }
                } while (!viewModel.uiState.compareAndSet(
                    value,
                    currentState.copy(selectedTodoIds = newSelectedTodoIds)
                ))
                Unit
            }

            14 -> {
                val todos = (second as State<List<TodoItem>>).value
                val query = first as MutableState<String>
                // A blank query skips filtering. Otherwise the match runs on the title or a
                // non-null description, with the third argument set to true.
                val filteredTodos = if (!t4.k_2.P(query.value)) {
                    val matchingTodos = ArrayList<TodoItem>()
                    for (todo in todos) {
                        if (t4.k_2.E(todo.title, query.value, true) || todo.description != null && t4.k_2.E(todo.description as String, query.value, true)) {
                            matchingTodos.add(todo)
                        }
                    }

                    matchingTodos as List<TodoItem>
                } else {
                    todos
                }

                // Groups todos by the day of their reminder
                val todosByDay = LinkedHashMap<Date, MutableList<TodoItem>>()
                for (todo in filteredTodos) {
                    val dayCalendar = Calendar.getInstance().apply {
                        // reminderTime must be non-null here, or this throws. Fields 11 to 14 are
                        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so a reminder at 15:30 on a
                        // day keys to midnight of that day in the default time zone.
                        timeInMillis = todo.reminderTime!!
                        set(11, 0)
                        set(12, 0)
                        set(13, 0)
                        set(14, 0)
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

                // Today's midnight is built the same way, so the map lookup below matches by Date
                // equality.
                val calendarToday = Calendar.getInstance().apply {
                    set(11, 0)
                    set(12, 0)
                    set(13, 0)
                    set(14, 0)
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
                        val sortedItems = pendingItems.sortedWith(ReminderTimeComparator(2))
                        DayGroup(today, "今天", sortedItems, false)
                    } else {
                        null
                    }
                } else {
                    null
                }

                // Only reminders strictly before now are expired, and this group is created with
                // true as its last argument.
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
                    // Days strictly after today. Today itself is excluded here because it is
                    // handled by the two groups above.
                    if (dateEntry.key.after(today)) {
                        futureDatesMap.put(dateEntry.key, dateEntry.value)
                    }
                }

                val sortedFutureGroups = ArrayList<DayGroup>(futureDatesMap.size)
                for (entry in futureDatesMap.entries) {
                    sortedFutureGroups.add(DayGroup(entry.key, CalendarEventsKt.formatDateLabel(entry.key), entry.value.sortedWith(ReminderTimeComparator(4)), false))
                }

                val sortedFutureGroupsList = sortedFutureGroups.sortedWith(ReminderTimeComparator(0))
                val pastDatesMap = LinkedHashMap<Date, List<TodoItem>>()
                for (dateEntry in todosByDay) {
                    // Days strictly before today are shown with an expired suffix on their date
                    // label.
                    if (dateEntry.key.before(today)) {
                        pastDatesMap.put(dateEntry.key, dateEntry.value)
                    }
                }

                val sortedPastGroups = ArrayList<DayGroup>(pastDatesMap.size)
                for (entry in pastDatesMap.entries) {
                    sortedPastGroups.add(DayGroup(entry.key, "${CalendarEventsKt.formatDateLabel(entry.key)}（已过期）", entry.value.sortedWith(ReminderTimeComparator(5)), false))
                }

                val sortedPastGroupsList = sortedPastGroups.sortedWith(ReminderTimeComparator(1))
                // Final order is today pending, then today expired, then future days, then past
                // days. Empty today groups are left out.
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
                return groups
            }

            15 -> {
                (first as ValueCallback).invoke(second as DayGroup)
                Unit
            }

            16 -> {
                (second as MutableState<Boolean>).value = false
                // The dialog state is cleared before the analysis job starts. The id is tracked
                // before the job is launched on the application scope.
                val appReporter = AppAccessor.getApp()
                val id = (first as TodoItem).id
                appReporter.todoTracker().track(id)
                D4.D_2.x(appReporter.applicationScope, null, null, TodoAiAnalysisJob(appReporter, id, null), 3)
                Unit
            }

            17 -> {
                (first as ActionCallback).invoke()
                (second as androidx.compose.foundation.text.input.internal.selection.d_2).invoke()
                Unit
            }

            18 -> {
                val transport = first as L2.u
                val session = second as L2.A_2
                // The removal notice is logged before the session is taken out of either registry.
                L2.v.a.a(MessageLambda(20))
                val registry = transport.d
                // Event 0 is emitted before removal and event 1 only after the registry swap
                // succeeds.
                registry.f.g(L2.d_2(session, 0))
                // Removes the session from both registries, retrying while another writer changes them
                while (true) {
                    val current = registry.e
                    val sessions = current as x4.b_2
                    // A job registered for this session is cancelled even if another writer wins
                    // the swap. The lookup then repeats on the next pass.
                    val entry = sessions.get(session.l) as L2.K?
                    if (entry != null) {
                        entry.a.cancel(null)
                    }
                    val updated = sessions.remove_2(session.l)
                    val updater = L2.h.l
                    // The inner loop retries the same swap while the field still holds the
                    // snapshot. Once another writer replaces it, the outer loop rebuilds from
                    // fresh state.
                    do {
                        if (updater.compareAndSet(registry, current, updated)) {
                            registry.f.g(L2.d_2(session, 1))
                            val store = transport.e
                            val sessionId = session.l
                            // The store is cleared only after the registry update. Returning after
                            // its swap ends the whole removal.
                            store.a.g(L2.x_2(sessionId, 1))
                            while (true) {
                                val previous = store.b
                                val remaining = (previous as x4.b_2).remove_2(sessionId)
                                val storeUpdater = L2.D_2.c
                                do {
                                    if (storeUpdater.compareAndSet(store, previous, remaining)) {
                                        return Unit
                                    }
                                } while (storeUpdater.get(store) == previous)
                            }
                        }
                    } while (updater.get(registry) == current)
                }
            }

            19 -> {
                (first as ActionCallback).invoke()
                (second as TodoActionHandler).invoke()
                Unit
            }

            20 -> return "Sending resource updated notification for resource ${(first as N2.I4_2).a.a} to sessionId: ${(second as L2.A_2).l}"
            21 -> {
                val array = JSONArray()
                for (element in first as List<TodoSubItem>) {
                    val rawJson = element.rawJson
                    // Sub-items without raw JSON are skipped. A malformed rawJson makes JSONObject
                    // throw before anything is copied.
                    if (rawJson != null) {
                        array.put(JSONObject(rawJson))
                    }
                }

                val context = second as Context
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("JSON", array.toString(2))
                )
                // 0 is the short toast duration.
                Toast.makeText(context, "已复制到剪贴板", 0).show()
            }

            22 -> {
                (first as ActionCallback).invoke()
                (second as L2.d_2).invoke()
                Unit
            }

            23 -> {
                val updateInfo = second as AppUpdateInfo
                ComposeHelpers.downloadUpdate(
                    first as Context,
                    updateInfo.versionName,
                    updateInfo.downloadUrl,
                    updateInfo.fileSize
                )
                Unit
            }

            // The descriptor is built from the given name and takes no type parameters.
            24 -> return H0.d_2.o(first as String, T4.c_2.d, arrayOf<SerialDescriptor>(), R4.d_2(second as R4.e_2, 0))
            25 -> {
                val serializer = first as V4.z_2
                var descriptor: V4.f0_2? = serializer.c as V4.y_2?
                // Builds the enum descriptor when none is cached
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    // Each enum constant becomes one element, named by the constant's name, in
                    // declaration order.
                    descriptor = V4.y_2(second as String, values.size)
                    for (entry in values) {
                        descriptor.b(entry.name, false)
                    }
                }
                descriptor
            }

            26 -> return H0.d_2.o(first as String, T4.j_2.f, arrayOf<SerialDescriptor>(), DescriptorBuilderBlock(second as V4.z_2, 12))
            27 -> {
                val namesMap = LinkedHashMap<String, Int>()
                val json = second as W4.d_2
                val configuration = json.a
                val descriptor = first as SerialDescriptor
                X4.u.p(json, descriptor)
                val elementsCount = descriptor.h()
                // Maps every alternative name to its element index, rejecting duplicates
                for (index in 0 until elementsCount) {
                    val annotations = descriptor.j(index)
                    val nameAnnotations = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is W4.t) {
                            nameAnnotations.add(annotation)
                        }
                    }
                    // Only one alternative-names annotation is taken per element.
                    val namesAnnotation = P2.u.S0(nameAnnotations) as W4.t?
                    if (namesAnnotation != null) {
                        val names = namesAnnotation.names()
                        if (names != null) {
                            for (name in names) {
                                val elementLabel = if (descriptor.d() == T4.i_2.c) "enum value" else "property"
                                // A name repeated within one element's own list is also rejected,
                                // because its first use is already in the map.
                                if (namesMap.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + elementLabel + " " + descriptor.i(index) +
                                        " is already one of the names for " + elementLabel + " " +
                                        descriptor.i(namesMap.getValue(name)) + " in " + descriptor
                                    throw R4.i_2(message)
                                }
                                namesMap.put(name, index)
                            }
                        }
                    }
                }
                // An empty result returns the shared empty map instead of the builder map.
                if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }

            28 -> return AnimateAsStateKt.a(first as F4.n_2, second)
            else -> return LazyStaggeredGridItemProviderKt.a(second as State<*>, first as LazyStaggeredGridState)
        }

        return value
    }
}
