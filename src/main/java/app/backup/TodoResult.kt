package app.backup

import com.mt.pronto.data.model.TodoItem

data class TodoResult(
    val todo: TodoItem
) : SearchResult()
