package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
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
import ui.glass.LiquidTabsState

/**
 * 单参数回调,[mode] 决定执行哪段逻辑,三个捕获值的含义随 [mode] 而变。
 */
@Suppress("UNCHECKED_CAST")
internal class UiLambda : (Any?) -> Any? {
    private val mode: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(todos: SnapshotStateList<*>, app: ProntoApp, state: MutableState<*>) {
        mode = 4
        second = todos
        third = app
        first = state
    }

    /**
     * Puts value in third, state in first and otherState in second, while the caller supplies the
     * mode.
     */
    constructor(value: Any?, state: MutableState<*>, otherState: MutableState<*>, mode: Int) {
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
            0 -> {
                val animation = arg as LiquidTabsState
                val isDragging = second as MutableState<Boolean>
                val onCheckedChange = first as MutableState<(Boolean) -> Unit>
                val progress = third as MutableFloatState
                if (isDragging.value) {
                    // 拖动结束:吸附到最近的一端
                    val target = if (animation.offset.targetValue >= 0.5f) 1f else 0f
                    progress.floatValue = target
                    onCheckedChange.value(target == 1f)
                    isDragging.value = false
                } else {
                    // 点击:切换到另一端
                    val target = if (progress.floatValue >= 0.5f) 0f else 1f
                    progress.floatValue = target
                    onCheckedChange.value(target == 1f)
                }
            }
            1 -> {
                val animation = arg as LiquidTabsState
                // Rounds to the nearest of three tabs, 0 to 2: a target of 1.6 gives 2, and 2.7
                // rounds to 3 and is clamped to 2.
                val index = Math.round(animation.offset.targetValue).coerceIn(0, 2)
                (second as MutableIntState).intValue = index
                animation.settle(index.toFloat())
                val pressAnimation = third as Animatable<Float, AnimationVector1D>
                (first as CoroutineScope).launch {
                    pressAnimation.animateTo(0f)
                }
            }
            4 -> {
                val app = third as ProntoApp
                val state = first as MutableState<*>
                val todos = second as SnapshotStateList<*>
                return EffectDisposer(todos, app, state, 0)
            }
            5 -> {
                val todo = arg as TodoItem
                val isSelectionMode = first as MutableState<Boolean>
                if (isSelectionMode.value) {
                    val selectedTodoIds = second as MutableState<Set<String>>
                    // An already selected id is removed and any other id is added, each time
                    // assigning a new set to the state.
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
        // Every mode except 4 returns Unit, and an unlisted mode does nothing.
        return Unit
    }
}
