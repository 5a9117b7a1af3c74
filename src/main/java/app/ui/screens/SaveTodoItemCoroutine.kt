package app.ui.screens

private suspend fun saveTodoItem(
    item: com.mt.pronto.data.model.TodoItem,
    repository: ai.todo.analysis.TodoRepository,
    originalImagePath: androidx.compose.runtime.MutableState<String?>,
    titleText: androidx.compose.runtime.MutableState<String>,
    contentText: androidx.compose.runtime.MutableState<String>,
    selectedCategory: androidx.compose.runtime.MutableState<com.mt.pronto.data.model.TodoCategory>,
    subItems: androidx.compose.runtime.MutableState<List<com.mt.pronto.data.model.TodoSubItem>>,
    isSaving: androidx.compose.runtime.MutableState<Boolean>,
    isEditing: androidx.compose.runtime.MutableState<Boolean>
) {
    // The stored record keeps originalImagePath, so a differing current image file would otherwise
    // be left unreferenced; delete errors are ignored.
    if (item.imagePath != null && item.imagePath != originalImagePath.value) {
        try {
            val file = java.io.File(item.imagePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (_: Exception) { }
    }
    
    // A blank content field falls back to displayContent; the category is stored by its enum name.
    val updated = item.copy(
        title = titleText.value,
        description = contentText.value.ifBlank { item.displayContent },
        category = selectedCategory.value.name,
        imagePath = originalImagePath.value
    )
    repository.updateTodo(updated)
    
    subItems.value.forEach { subItem ->
        repository.saveSubItem(subItem)
    }
    
    isSaving.value = false
    isEditing.value = false
}
