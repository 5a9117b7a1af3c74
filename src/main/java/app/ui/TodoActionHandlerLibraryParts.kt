package app.ui

// Kinds of app.ui.TodoActionHandler that do not build, kept out of the build:
// 7 (app.ui2.PickerItem, defined nowhere), 12 and 13 (a selection toggle on an ImportSelectionState
// that TransferViewModel.uiState does not hold), 16 (TodoAiAnalysisJob in another form), 23
// (ComposeHelpers.downloadUpdate, defined nowhere), and the library bodies 17, 18, 20, 22, 24 to 28
// and the last (text selection, MCP SDK sessions, kotlinx-serialization descriptors, Compose
// animation and staggered-grid internals); the libraries run their own.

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

@Suppress("UNCHECKED_CAST")
private fun todoActionHandlerParts(kind: Int, first: Any?, second: Any?): Any? {
        val value = when (kind) {
            7 -> {
                (first as ValueCallback).invoke(second as PickerItem)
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

            20 -> return "Sending resource updated notification for resource ${(first as N2.I4_2).a.a} to sessionId: ${(second as L2.A_2).l}"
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
