package app.backup

internal suspend fun ImportViewModel.deleteImages() {
    val currentIds = selectedTodoIds.value
    currentIds.forEach { id ->
        val todo = repository.getTodoById(id)
        if (todo != null) {
            val imagePath = todo.imagePath
            if (imagePath != null) {
                deleteImageFile(imagePath)
            }
            repository.deleteTodo(todo)
            notificationDispatcher.cancelTodoNotifications(id)
        }
    }
    // Runs once after the loop, even when no id matched.
    clearSelection()
}
