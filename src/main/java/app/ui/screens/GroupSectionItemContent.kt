package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mt.pronto.data.model.TodoItem
import app.ui.TodoActionHandler
import app.ui.screens.TodoCard as todoCard

/**
 * 分组区段中按下标渲染单个待办卡片的 item 内容。
 */
@Composable
fun LazyItemScope.GroupSectionItemContent(
    items: List<TodoItem>,
    isExpanded: Boolean,
    onItemClick: (TodoItem) -> Unit,
    index: Int,
) {
    // index must lie inside items, or this throws.
    val item = items[index]
    todoCard(item, isExpanded, (remember(onItemClick, item) { TodoActionHandler(10, onItemClick, item) })::invoke)
}
