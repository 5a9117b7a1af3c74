package app.backup

import com.mt.pronto.data.model.TodoItem

internal suspend fun ImportViewModel.deleteTodoItem(item: TodoItem) {
    // Deletes only if still stored, but path and row come from the passed item.
    val freshItem = repository.getTodoById(item.id)
    if (freshItem != null) {
        val imagePath = item.imagePath
        if (imagePath != null) {
            deleteImageFile(imagePath)
        }
        repository.deleteTodo(item)
        notificationDispatcher.cancelTodoNotifications(item.id)
    }
}
