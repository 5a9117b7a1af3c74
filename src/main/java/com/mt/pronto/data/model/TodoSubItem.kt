package com.mt.pronto.data.model

import com.mt.pronto.data.repository.ai.DisplayField
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * 待办卡片下的子项
 */
@Serializable
data class TodoSubItem(
    val id: String = UUID.randomUUID().toString(),
    val parentId: String,              // 所属父项 ID

    // 子项类型标识（SubItemType.name）
    val subType: String,               // BOOKING / TICKET / VOUCHER / NOTE / SILENT_SCHEDULE / SILENT_TODO
    // UI 交互类型（TriggerUiType.name）
    val triggerUi: String,

    val sortOrder: Int = 0,            // 排序序号
    val notificationId: Int? = null,   // 关联的提醒ID
    val isCompleted: Boolean = false,  // 完成状态
    val completedAt: Long? = null,     // 完成时间
    val notificationSent: Boolean = false,  // 是否已触发通知
    val createdAt: Long = System.currentTimeMillis(),  // 创建时间

    // 卡片组分类（逗号分隔）
    val matchedGroupIds: String? = null,

    // === 通用字段 ===
    val title: String? = null,           // 子卡标题
    val content: String? = null,         // 子卡内容描述

    // === 结构化时间/地点/编号 ===
    val date: String? = null,            // 日期
    val time: String? = null,            // 时间
    val location: String? = null,        // 地点
    val number: String? = null,          // 编号

    // === 类型补充数据 ===
    val typedData: String? = null,

    val rawJson: String? = null,         // 原始 JSON
    val displayFields: String? = null,   // 结构化展示字段列表 JSON

    // === 通知相关 ===
    val notificationDismissedAt: Long? = null  // 用户关闭通知时间
) {
    /**
     * Getter-only properties have no backing field, so they are recomputed on each read and left
     * out of the serialized form.
     */
    val subTypeEnum: SubItemType get() = SubItemType.fromName(subType)
    val triggerUiEnum: TriggerUiType get() = TriggerUiType.fromName(triggerUi)

    /** 解析匹配的卡片组ID列表 */
    fun getMatchedGroupIdsList(): List<String> {
        if (matchedGroupIds == null) return emptyList()
        // Example: " a, ,b, " yields ["a", "b"], because pieces that are blank after trimming are
        // dropped.
        return matchedGroupIds.split(",").map { it.trim() }.filter { it.isNotBlank() }
    }

    /**
     * These are case-sensitive comparisons against literal names and do not go through
     * subTypeEnum.
     */
    val isBooking: Boolean get() = subType == "BOOKING"
    val isTicket: Boolean get() = subType == "TICKET"
    val isVoucher: Boolean get() = subType == "VOUCHER"
    val isNote: Boolean get() = subType == "NOTE"
    val isSchedule: Boolean get() = subType == "SILENT_SCHEDULE"
    val isTodo: Boolean get() = subType == "SILENT_TODO"

    /** 是否有提醒通知 */
    fun hasNotification(): Boolean = notificationId != null && notificationId > 0

    /** 获取结构化显示字段列表 */
    fun getDisplayFieldsList(): List<DisplayField> {
        // Null or whitespace-only text skips decoding.
        if (displayFields.isNullOrBlank()) return emptyList()
        return try {
            Json.decodeFromString(
                ListSerializer(DisplayField.serializer()),
                displayFields
            )
        } catch (_: Exception) {
            // Any decode failure, such as malformed JSON or a shape that does not match
            // DisplayField, gives an empty list instead of throwing.
            emptyList()
        }
    }
}
