/*
 * Ways a trigger can be shown in the UI, restored from stored names.
 */
package com.mt.pronto.data.model

/**
 * 触发器UI方式
 */
enum class TriggerUiType {
    STATUS_BAR,       // 状态栏显示
    CALENDAR_ACTION,  // 日历卡片操作按钮
    NONE;             // 无UI

    companion object {
        fun fromName(name: String): TriggerUiType {
            // Matching is exact and case-sensitive, so unknown or differently cased names fall
            // back to NONE.
            return entries.firstOrNull { it.name == name } ?: NONE
        }
    }
}
