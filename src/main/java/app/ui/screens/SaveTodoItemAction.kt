package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.calendar.CardJsonBuilder
import app.calendar.EditField
import app.reminder.TodoNotificationManager
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import org.json.JSONObject

/**
 * 保存待办事项
 */
suspend fun saveTodoItemAction(
    todoItemState: State<TodoItem?>,
    saver: TodoRepository,
    reminderStore: TodoNotificationManager,
    editFieldsState: MutableState<List<EditField>>,
    currentEditableJsonState: MutableState<String>,
    currentCategoryState: MutableState<TodoCategory>,
    currentImagePathState: MutableState<String?>,
    editTitleState: MutableState<String>,
    savingState: MutableState<Boolean>,
) {
    // With no item loaded, nothing is written; only the saving flag is cleared.
    val item = todoItemState.value
    if (item == null) {
        savingState.value = false
        return
    }

    // 从 editFields 重建完整 JSON（支持对象格式和数组格式）
    val updatedJson = if (editFieldsState.value.isNotEmpty()) {
        val fields = editFieldsState.value
        // The edited JSON text is used as the base only when the item's description is JSON;
        // otherwise the object branch starts from an empty JSONObject.
        val originalJson = if (item.isDescriptionJson()) currentEditableJsonState.value else null
        try {
            // 检查 _isArray 标记，判断原始 JSON 是否为数组格式
            val isArrayFormat = fields.any { it.key == "_isArray" }
            // A null originalJson becomes "" and matches neither "{" nor "[", so the !! calls run
            // only after a successful prefix match.
            if (isArrayFormat && originalJson?.trim().orEmpty().startsWith("{")) {
                // 混合模式：以对象形式保存的数组格式
                CardJsonBuilder.rebuildMixedModeJson(originalJson!!, fields)
            } else {
                if (isArrayFormat && originalJson?.trim().orEmpty().startsWith("[")) {
                // 纯数组格式：直接重建数组
                CardJsonBuilder.rebuildItemsArray(originalJson!!, fields)
            } else {
                // 对象格式：保留原始字段，只更新编辑过的，移除被删除的
                val rootJson = if (originalJson != null && !originalJson.isBlank()) {
                    // Invalid JSON throws here and is handled by the catch below, which keeps the
                    // original text.
                    JSONObject(originalJson)
                } else {
                    JSONObject()
                }

                // 获取当前编辑字段的 key 集合（排除内部字段 _ 开头的和 _isArray）
                val editableKeys = fields
                    .filter { it.editable && !it.key.startsWith("_") }
                    .map { it.key }
                    .toSet()

                // 移除原始 JSON 中不在编辑字段中的非保留字段
                val keysToRemove = mutableListOf<String>()
                // Keys are collected first and removed afterwards, because removing from the
                // JSONObject while iterating keys() could fail.
                rootJson.keys().forEach { key ->
                    if (key !in editableKeys && key !in CardJsonBuilder.reservedKeys && key != "items") {
                        keysToRemove.add(key)
                    }
                }
                keysToRemove.forEach { key ->
                    rootJson.remove(key)
                }

                // 更新编辑过的字段
                for (field in fields) {
                    if (field.editable && !field.key.startsWith("_")) {
                        // A blank value deletes the key, so clearing a field removes it instead of
                        // saving "".
                        if (!field.value.isBlank()) {
                            rootJson.put(field.key, field.value)
                        } else {
                            rootJson.remove(field.key)
                        }
                    }
                }

                // 如果不是数组格式，移除 items 字段
                if (!isArrayFormat && rootJson.has("items")) {
                    rootJson.remove("items")
                }

                // A blank summaryContent is removed rather than kept as an empty string.
                val summaryContent = rootJson.optString("summaryContent", "")
                if (summaryContent.isBlank()) {
                    rootJson.remove("summaryContent")
                }

                rootJson.toString()
            }
            } // end else (isArrayFormat && "[")
        } catch (e: Exception) {
            val message = e.message
            android.util.Log.w("SaveTodoItemAction", "Failed to generate JSON: $message")
            // On any failure the unedited JSON is saved, or "{}" when there was none.
            originalJson ?: "{}"
        }
    } else {
        // With no edit fields, the editable JSON text is saved exactly as it is.
        currentEditableJsonState.value
    }

    var finalUpdatedJson = updatedJson

    // 根据分类更新 JSON 中的 type 字段
    if (currentCategoryState.value != item.categoryEnum) {
        if (!finalUpdatedJson.isBlank()) {
            // Only object JSON gets a type; array or plain text is saved unchanged.
            val isJsonString = finalUpdatedJson.trim().startsWith("{")
            if (!isJsonString) {
                // 即使不是 JSON，也继续保存分类信息
            } else {
                try {
                    val json = JSONObject(finalUpdatedJson)
                    // The listed categories get fixed labels, and any other category keeps the
                    // existing type, so a blank result leaves the JSON untouched.
                    val newType = when (currentCategoryState.value) {
                        TodoCategory.BOOKING -> "预约"
                        TodoCategory.TICKET -> "票券"
                        TodoCategory.WORK_TODO -> "待办"
                        TodoCategory.WORK_SCHEDULE -> "日程"
                        TodoCategory.DELIVERY -> "快递"
                        TodoCategory.COUPON -> "卡证"
                        TodoCategory.QUEUE -> "排队"
                        TodoCategory.DINING -> "取餐"
                        else -> json.optString("type", "")
                    }
                    if (newType.isBlank()) {
                        // type 为空也继续保存
                    } else {
                        json.put("type", newType)
                        finalUpdatedJson = json.toString()
                    }
                } catch (e: Exception) {
                    // JSON 解析错误不影响保存
                }
            }
        }
    }

    // 删除旧图片（如果图片路径发生变化）
    val oldImagePath = item.imagePath
    // A null new path also counts as a change, so removing the image deletes the old file.
    val shouldDeleteOldImage = oldImagePath != null && oldImagePath != currentImagePathState.value
    if (shouldDeleteOldImage) {
        try {
            val oldImageFile = java.io.File(oldImagePath)
            // Delete failures are ignored and do not stop the save.
            if (oldImageFile.exists()) oldImageFile.delete()
        } catch (e: Exception) {
            // 忽略删除失败
        }
    }

    // 更新待办事项
    val updatedItem = item.copy(
        title = editTitleState.value,
        description = finalUpdatedJson.let { if (it.isBlank()) null else it },
        category = currentCategoryState.value.name,
        imagePath = currentImagePathState.value,
        updatedAt = System.currentTimeMillis()
    )
    // A blank description is stored as null, and updatedAt is set to the current time in
    // milliseconds.
    saver.updateTodo(updatedItem)

    // 实时更新且未设置提醒时间时，同步更新通知
    if (updatedItem.isLiveUpdate && updatedItem.reminderTime == null) {
        // Only live-update items without a reminder time are refreshed here.
        reminderStore.showLiveUpdateWithSubItems(updatedItem, false)
    }

    // The flag is cleared only after updateTodo returns.
    savingState.value = false
}
