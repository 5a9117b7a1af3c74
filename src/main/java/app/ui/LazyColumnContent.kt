package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.mt.pronto.data.model.TodoItem

/**
 * LazyColumn 的内容:为 [todos] 中的每一项生成一个列表项。
 * 使用的构造函数决定列表项的布局。
 */
internal class LazyColumnContent : (LazyListScope) -> Unit {
    /**
     * 0 selects SearchResultItem rows and any other value selects MonthItemsContent; only the
     * constructors set it.
     */
    private val layout: Int
    private val todos: List<TodoItem>
    private val spacing: Float
    private val content: (TodoItem) -> Unit
    private val selectedIndex: Int

    constructor(
        todos: List<TodoItem>,
        spacing: Float,
        content: (TodoItem) -> Unit,
        selectedIndex: Int,
    ) {
        layout = 0
        this.todos = todos
        this.spacing = spacing
        this.content = content
        this.selectedIndex = selectedIndex
    }

    /**
     * This differs from the first constructor only in parameter order, with selectedIndex before
     * spacing; that order alone picks the month layout.
     */
    constructor(
        todos: List<TodoItem>,
        selectedIndex: Int,
        spacing: Float,
        content: (TodoItem) -> Unit,
    ) {
        layout = 1
        this.todos = todos
        this.selectedIndex = selectedIndex
        this.spacing = spacing
        this.content = content
    }

    override fun invoke(scope: LazyListScope) {
        when (layout) {
            0 -> scope.items(todos) { todo ->
                SearchResultItem(todo, spacing, content, selectedIndex)
            }
            else -> scope.items(todos) { todo ->
                MonthItemsContent(todo, selectedIndex, spacing, content)
            }
        }
    }
}
