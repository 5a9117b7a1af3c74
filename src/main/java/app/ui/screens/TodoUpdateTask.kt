package app.ui.screens

import ai.todo.analysis.TodoRepository
import com.mt.pronto.data.model.TodoItem

/**
 * 标记待办后保存到仓库。
 */
internal class TodoUpdateTask(
    private val repository: TodoRepository,
    private val updated: TodoItem
) {
    suspend fun run() {
        // Always saves with isDirty true, whatever the incoming item had.
        repository.updateTodo(
            updated.copy(isDirty = true)
        )
    }
}
