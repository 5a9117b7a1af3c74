package app.ui.detail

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory

/**
 * Holds the current category, the selection callback and the expansion flag it shares with the
 * caller. Writing false to isExpanded is how a pick closes the picker.
 */
class ExpandableCategorySelectorContent(
    val category: TodoCategory,
    val onCategorySelected: (TodoCategory) -> Unit,
    val isExpanded: MutableState<Boolean>
) {
    // Content of the category selector's AnimatedVisibility
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A full-width 0.5 dp line in the divider colour, drawn before the sections.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.divider)
            )

            // The callback runs before the collapse, so the caller receives the new category while
            // isExpanded is still true. Every section repeats these same two steps.
            categoryListSection(
                title = "生活",
                categories = TodoCategory.getByParentCategory(ParentCategory.LIFE),
                currentCategory = category,
                onCategorySelected = {
                    onCategorySelected(it)
                    isExpanded.value = false
                }
            )

            categoryListSection(
                title = "工作",
                categories = TodoCategory.getByParentCategory(ParentCategory.WORK),
                currentCategory = category,
                onCategorySelected = {
                    onCategorySelected(it)
                    isExpanded.value = false
                }
            )

            // Built from a one-item list instead of a parent-category lookup.
            categoryListSection(
                title = "随手记",
                categories = listOf(TodoCategory.NOTES),
                currentCategory = category,
                onCategorySelected = {
                    onCategorySelected(it)
                    isExpanded.value = false
                }
            )
        }
    }

}
