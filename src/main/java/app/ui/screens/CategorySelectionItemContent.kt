/*
 * Renders a lazy-list item showing the work categories, with the given category marked selected
 * and every pick passed to onCategorySelected.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.functions.AnimatedContentLambda
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory

internal class CategorySelectionItemContent(
    private val category: TodoCategory,
    private val onCategorySelected: (TodoCategory) -> Unit,
) : AnimatedContentLambda {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The list is always the WORK parent's categories under a fixed title; the constructor's
        // category only sets which entry is highlighted.
        CategorySelectionScreen.categorySection(
            title = "工作",
            categories = TodoCategory.getByParentCategory(ParentCategory.WORK),
            selectedCategory = category,
            onCategorySelected = onCategorySelected,
        )
    }
}
