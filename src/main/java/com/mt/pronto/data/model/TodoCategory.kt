package com.mt.pronto.data.model

/**
 * 事项二级分类
 */
enum class TodoCategory(
    val displayName: String,
    val parentCategory: ParentCategory
) {
    DINING("取餐", ParentCategory.LIFE),
    DELIVERY("快递", ParentCategory.LIFE),
    COUPON("卡证", ParentCategory.LIFE),
    TICKET("票券", ParentCategory.LIFE),
    QUEUE("排队", ParentCategory.LIFE),
    BOOKING("预约", ParentCategory.LIFE),
    WORK_TODO("待办", ParentCategory.WORK),
    WORK_SCHEDULE("日程", ParentCategory.WORK),
    NOTES("随手记", ParentCategory.NOTES);

    companion object {
        /**
         * Case-sensitive; unrecognised names decode as NOTES.
         */
        fun fromName(name: String): TodoCategory {
            return entries.firstOrNull { it.name == name } ?: NOTES
        }

        fun getByParentCategory(parent: ParentCategory): List<TodoCategory> =
            entries.filter { it.parentCategory == parent }
    }
}
