package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import ai.todo.analysis.TodoRepository
import app.reminder.TodoNotificationManager
import app.ui.screens.EffectDisposer
import app.ui.screens.syncSubItem
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 单参数回调,[mode] 决定执行哪段逻辑,三个捕获值的含义随 [mode] 而变。
 */
@Suppress("UNCHECKED_CAST")
internal class UiLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; each branch casts first, second and third to its own types, so
     * a wrong mode fails with ClassCastException.
     */
    private val mode: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(todos: SnapshotStateList<*>, app: ProntoApp, state: MutableState<*>) {
        // The slots are stored out of argument order; mode 4 reads them back with this mapping.
        mode = 4
        second = todos
        third = app
        first = state
    }

    constructor(value: Any?, state: MutableState<*>, otherState: MutableState<*>, mode: Int) {
        // The value goes to third, state to first and otherState to second, which differs from the
        // plain constructor's order.
        this.mode = mode
        third = value
        first = state
        second = otherState
    }

    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            4 -> {
                val app = third as ProntoApp
                val state = first as MutableState<*>
                val todos = second as SnapshotStateList<*>
                // The result is returned to the caller instead of Unit.
                return EffectDisposer(todos, app, state, 0)
            }
            5 -> {
                val todo = arg as TodoItem
                val isSelectionMode = first as MutableState<Boolean>
                if (isSelectionMode.value) {
                    val selectedTodoIds = second as MutableState<Set<String>>
                    selectedTodoIds.value = if (selectedTodoIds.value.contains(todo.id)) {
                        selectedTodoIds.value - todo.id
                    } else {
                        selectedTodoIds.value + todo.id
                    }
                    // 取消最后一个选中项时退出选择模式
                    if (selectedTodoIds.value.isEmpty()) {
                        isSelectionMode.value = false
                    }
                } else {
                    (third as (String) -> Unit)(todo.id)
                }
            }
            6 -> {
                val subItem = arg as TodoSubItem
                val repository = second as TodoRepository
                val notificationManager = third as TodoNotificationManager
                (first as CoroutineScope).launch {
                    syncSubItem(subItem, repository, notificationManager)
                }
            }
        }
        // Modes without their own return value give Unit.
        return Unit
    }
}
