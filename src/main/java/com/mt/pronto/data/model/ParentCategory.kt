package com.mt.pronto.data.model

/**
 * 事项一级分类
 */
enum class ParentCategory(
    val displayName: String,
    val icon: String
) {
    LIFE("生活", "life"),
    WORK("工作", "work"),
    NOTES("随手记", "note");

    fun getSubCategories(): List<TodoCategory> = TodoCategory.entries.filter { it.parentCategory == this }
    val subCategories: List<TodoCategory> @JvmName("subCategories") get() = getSubCategories()
}
