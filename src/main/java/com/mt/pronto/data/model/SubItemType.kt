package com.mt.pronto.data.model

/**
 * 子项类型
 */
enum class SubItemType {
    VOUCHER,  // 餐券
    TICKET,   // 票务
    BOOKING,  // 预订
    SILENT_SCHEDULE,  // 隐性日程
    SILENT_TODO,  // 隐性待办
    NOTE;    // 备注

    companion object {
        /**
         * Case-sensitive; unrecognised names decode as NOTE rather than raising an exception.
         */
        fun fromName(name: String): SubItemType {
            return entries.firstOrNull { it.name == name } ?: NOTE
        }
    }
}
