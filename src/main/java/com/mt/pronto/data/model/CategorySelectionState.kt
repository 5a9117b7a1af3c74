package com.mt.pronto.data.model

/**
 * 分类选择状态
 */
data class CategorySelectionState(
    val selectedCategory: TodoCategory? = null,
    val expandedParentCategory: ParentCategory? = null,
)
