package com.mt.pronto.data.backup

import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.TodoGroupCrossRef
import com.mt.pronto.data.model.TodoItem
import kotlinx.serialization.Serializable

@Serializable
data class BackupData(
    val todos: List<TodoItem>,
    val groups: List<Group>,
    val todoGroupRelations: List<TodoGroupCrossRef>
)
