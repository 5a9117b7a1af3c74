package app.ui.screens

import ai.todo.analysis.TodoRepository
import androidx.compose.runtime.MutableState
import com.mt.pronto.data.model.Group

// 保存分组的编辑结果
suspend fun saveGroup(
    // 名称变化时的回调
    onRename: (String) -> Unit,
    // 标题
    titleState: MutableState<String>,
    // 描述
    descriptionState: MutableState<String>,
    // 当前编辑元素
    originalState: MutableState<Group?>,
    // 保存中状态
    savingState: MutableState<Boolean>,
    // 保存结束后关闭
    onDismiss:() -> Unit,
    // 存储提供Group列表资源
    repository: TodoRepository
)
{
    //作用：标记为保存中
    savingState.value = true
    // With no group being edited, the saving flag is cleared before dismissing, so it is not left
    // true.
    val currentGroup = originalState.value ?: run {
        // 没有正在编辑的分组时直接关闭
        savingState.value = false
        onDismiss()
        return
    }

    // The saved name and description are trimmed, and the timestamp is set to the save time.
    val updatedGroup = currentGroup.copy(
        name = titleState.value.trim(),
        description = descriptionState.value.trim(),
        updatedAt = System.currentTimeMillis()
    )

    repository.groupDao.updateGroup(updatedGroup)

    // 重命名回调（如果名称变了）
    if (titleState.value.trim() != originalState.value?.name) {
        // The check uses the trimmed title, so "Work " against "Work" does not call onRename.
        onRename(titleState.value.trim())
    }

    savingState.value = false
    onDismiss()
}
