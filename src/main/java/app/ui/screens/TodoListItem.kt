package app.ui.screens

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reminder.TodoNotificationManager
import app.ui.TodoCard
import app.ui.backdrop.BackdropState
import com.mt.pronto.data.model.TodoItem

//  LazyColumn 的 item 构建器
class TodoListItem(
    private val items: List<TodoItem>,
    private val backdropState: BackdropState,
    private val onToggle: (TodoItem) -> Unit,
    private val multiSelect: Boolean,
    private val onLongPress: (TodoItem) -> Unit,
    private val onDelete: (TodoItem) -> Unit,
    private val selectedIds: Set<String>,
    private val highlighted: Boolean,
    private val onEdit: (TodoItem) -> Unit,
    private val handler: TodoNotificationManager
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must fall within items; an out-of-range index throws IndexOutOfBoundsException.
        val item = items[index]
        // 作用：定义并初始化 一个 变量 ，它将被赋值为一个 Lambda表达式
        val onToggleState = { onToggle(item) }
        val onLongPressState = { onLongPress(item) }
        val onDeleteState = { onDelete(item) }
        val onEditState = { onEdit(item) }
        // Selection matches by id. For example, item id "a" with selectedIds {"a","b"} gives true.
        val checked = selectedIds.contains(item.id)
        // animateItem exists only on LazyItemScope, which is why invoke uses that receiver.
        // Position changes use a spring with stiffness 200f.
        val modifier = Modifier
            .animateItem(
                // 作用：淡入动画时长 250ms，使用 EaseOutCubic 缓动
                fadeInSpec = tween(durationMillis = 250, easing = EaseOutCubic),
                placementSpec = spring(stiffness = 200f)
            )
        TodoCard(
            item = item,
            backdropState = backdropState,
            onToggle = onToggleState,
            onLongPress = onLongPressState,
            onDelete = onDeleteState,
            isSelected = checked,
            multiSelectEnabled = multiSelect,
            onEdit = onEditState,
            handler = handler,
            modifier = modifier
        )
    }
}
