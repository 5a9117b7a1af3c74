package app.ui.screens

import com.mt.pronto.data.model.TodoItem
import java.util.Date

/**
 * 日期分组数据模型。
 * @param date 日期对象
 * @param dateLabel 日期标签
 * @param todos 该日期下的 todo 列表
 * @param isExpiredGroup 是否为已过期分组
 */
data class DayGroup(
    val date: Date,
    val dateLabel: String,
    val todos: List<TodoItem>,
    val isExpiredGroup: Boolean
)
