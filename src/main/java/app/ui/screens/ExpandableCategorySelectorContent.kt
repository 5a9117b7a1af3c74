/*
 * Renders the expanded body of a category picker inside an AnimatedVisibility: a divider, then
 * three titled sections built by CategoryListSection, the first two listing the LIFE and WORK
 * categories and the last holding only NOTES. Every section gets a wrapped callback that first
 * sets expandedState to false and then passes the picked category on, so one tap both collapses
 * the picker and reports the choice. selectedCategory is forwarded unchanged to every section.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory

internal class ExpandableCategorySelectorContent(
    private val selectedCategory: TodoCategory,
    private val onCategorySelected: (TodoCategory) -> Unit,
    private val expandedState: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Full-width divider drawn before the first section; it has no extra start inset
            // beyond the column's own 16 dp horizontal padding.
            Box(Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.divider))
            // Each wrapper is remembered with onCategorySelected as its key, so a stable caller
            // callback keeps the same lambda across recompositions and a new callback replaces it.
            categoryListSection(
                title = "生活",
                categories = TodoCategory.getByParentCategory(ParentCategory.LIFE),
                selectedCategory = selectedCategory,
                onCategorySelected = remember(onCategorySelected) {
                    { category: TodoCategory ->
                        expandedState.value = false
                        // Collapsing happens before the callback runs, so the picker is already
                        // marked closed when the caller reacts to the new category.
                        onCategorySelected(category)
                    }
                },
            )
            categoryListSection(
                title = "工作",
                categories = TodoCategory.getByParentCategory(ParentCategory.WORK),
                selectedCategory = selectedCategory,
                onCategorySelected = remember(onCategorySelected) {
                    { category: TodoCategory ->
                        expandedState.value = false
                        onCategorySelected(category)
                    }
                },
            )
            // The notes section is built from a single-item list rather than a parent-category
            // lookup.
            categoryListSection(
                title = "随手记",
                categories = listOf(TodoCategory.NOTES),
                selectedCategory = selectedCategory,
                onCategorySelected = remember(onCategorySelected) {
                    { category: TodoCategory ->
                        expandedState.value = false
                        onCategorySelected(category)
                    }
                },
            )
        }
    }
}

/** The sections are the add sheet's [CategoryListSection]. */
@Composable
private fun categoryListSection(
    title: String,
    categories: List<TodoCategory>,
    selectedCategory: TodoCategory,
    onCategorySelected: (TodoCategory) -> Unit,
) = CategoryListSection(title, categories, selectedCategory, onCategorySelected)
