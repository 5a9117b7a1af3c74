package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.backup.GroupsViewModel
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoItem
import app.ui.TodoActionHandler

/** 分组列表中单个分组的 item 内容 */
@Composable
fun LazyItemScope.GroupItemContent(
    group: Group,
    expanded: Boolean,
    viewModel: GroupsViewModel,
    onRename: (String) -> Unit,
    onDelete: (String) -> Unit,
    onMove: (String) -> Unit,
    itemsByGroup: State<*>,
) {
    // 从 itemsByGroup 中取该分组的待办，没有时为空列表
    @Suppress("UNCHECKED_CAST")
    val todosMap = itemsByGroup.value as Map<String, List<TodoItem>>
    // A group with no entry in the map shows as an empty section instead of failing.
    val todos = todosMap[group.id] ?: emptyList()
    // Each callback is remembered on its inputs, so recomposition reuses the same instance until
    // those inputs change.
    GroupSectionView(
        group.name, todos, expanded,
        remember(viewModel, group, onRename) { { onRename(group.id) } },
        remember(onDelete) { { todo: Any? -> onDelete((todo as TodoItem).id) } },
        (remember(onMove, group) { TodoActionHandler(9, onMove, group) })::invoke
    )
}
