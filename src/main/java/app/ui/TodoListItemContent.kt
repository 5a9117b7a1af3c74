package app.ui

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reminder.TodoNotificationManager
import app.ui.handlers.TodoToggleHandler
import app.ui.screens.NoOpAction
import app.ui.screens.groupSearchResultCard
import app.ui.theme.AppColors
import app.backup.TodoResult
import app.backup.GroupResult
import app.backup.SearchResult
import com.mt.pronto.data.model.Group
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem

/**
 * Item content for lazy lists: mode 0 renders parent category chips,
 * mode 1 renders search results (todos and groups).
 */
@Suppress("UNCHECKED_CAST")
class TodoListItemContent private constructor(
    private val mode: Int,
    private val categories: List<Any>,
    private val data: Any?,
    private val onSelect: (Nothing) -> Unit,
    private val selectedCategory: Any?,
    private val selectedParent: ParentCategory?,
    private val notifier: TodoNotificationManager?,
) {
    constructor(
        onSelect: (SelectionResult) -> Unit,
        selectedParent: ParentCategory?,
        selectedCategory: TodoCategory?,
        categories: List<ParentCategory>,
        data: List<TodoItem>,
    ) : this(0, categories as List<Any>, data as Any?, onSelect, selectedCategory as Any?, selectedParent, null)

    /**
     * Stores mode 1; the group callback is kept in the selectedCategory field, and selectedParent
     * is always null.
     */
    constructor(
        categories: List<SearchResult>,
        notifier: TodoNotificationManager?,
        onTodoClick: (TodoItem) -> Unit,
        data: TodoToggleHandler,
        onGroupClick: (Group) -> Unit,
    ) : this(1, categories as List<Any>, data as Any?, onTodoClick, onGroupClick as Any?, null, notifier)

    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int,
    ) {
        if (mode == 0) {
            val parentCategory = categories[i] as ParentCategory
            val currentParent = selectedParent
            val currentSub = selectedCategory as TodoCategory?
            val viewData = data as List<TodoItem>
            // A chip is selected when its parent is the selected parent, or when no parent is
            // selected but the selected subcategory belongs to it; for example, a null parent and
            // a WORK subcategory selects the WORK chip.
            val isSelected =
                currentParent == parentCategory || (
                    currentSub?.parentCategory == parentCategory &&
                        currentParent ==
                        null
                )
            // Completed items are never counted; for example, three open WORK items and one
            // completed one give a count of 3.
            val count =
                if (parentCategory ==
                    ParentCategory.NOTES
                ) {
                    viewData.count {
                        it.categoryEnum == TodoCategory.NOTES &&
                            !it.isCompleted
                    }
                } else {
                    viewData.count {
                        it.categoryEnum.parentCategory ==
                            parentCategory &&
                            !it.isCompleted
                    }
                }
            // This when has no else branch, so it compiles only while LIFE, WORK and NOTES cover
            // every ParentCategory value.
            val activeColor =
                when (parentCategory) {
                    ParentCategory.LIFE -> AppColors.lifeColor
                    ParentCategory.WORK -> AppColors.workColor
                    ParentCategory.NOTES -> AppColors.notesColor
                }
            val subs = parentCategory.subCategories
            // onSelect is cast back to the SelectionResult callback that only the first
            // constructor stores.
            val callback =
                CategorySelectionClick(
                    subs.isNotEmpty(),
                    isSelected,
                    onSelect as (SelectionResult) -> Unit,
                    parentCategory,
                    currentParent,
                    currentSub,
                    currentSub,
                    subs,
                )
            // expandedForSubs is null unless the chip is selected and has subcategories; it is
            // false when selection came only through a subcategory.
            categoryChip(
                label = parentCategory.displayName,
                count = count,
                isSelected = isSelected,
                activeColor = activeColor,
                onClick = callback,
                expandedForSubs = if (isSelected && subs.isNotEmpty()) currentParent == parentCategory else null,
            )
        } else {
            // In mode 1, categories holds the SearchResult list passed to the second constructor.
            when (val entry = categories[i] as SearchResult) {
                is TodoResult -> {
                    val onTodoClick = onSelect as (TodoItem) -> Unit
                    val onClick = { onTodoClick(entry.todo) }
                    // The search card switches off selection, reminder and category badges and
                    // uses no-op long-click and delete actions, so only toggling and clicking do
                    // anything.
                    TodoCard(
                        todoItem = entry.todo,
                        onToggle = data as TodoToggleHandler,
                        onClick = onClick,
                        modifier =
                            with(lazyItemScope) {
                                // animateItem needs the LazyItemScope receiver, hence the with
                                // block; items fade in over 250 ms and move with a spring of
                                // stiffness 200.
                                Modifier.animateItem(
                                    fadeInSpec =
                                        tween(
                                            durationMillis = 250,
                                        ),
                                    placementSpec = spring(stiffness = 200.0f),
                                )
                            },
                        onLongClick = NoOpAction.CONFIRM,
                        onDelete = NoOpAction.CANCEL,
                        useAltColor = false,
                        isToggled = false,
                        tickColor = null,
                        notifier = notifier,
                        isSelecting = false,
                        showReminderBadge = false,
                        useFullWidth = false,
                        category = null,
                        showCategoryBadge = false,
                        categoryLabel = null,
                    )
                }

                is GroupResult -> {
                    // The group click callback was stored in the selectedCategory field by the
                    // second constructor.
                    val onGroupClick = selectedCategory as (Group) -> Unit
                    val onClick = { onGroupClick(entry.group) }
                    groupSearchResultCard(
                        group = entry.group,
                        todoCount = entry.todoCount,
                        onClick = onClick,
                        modifier =
                            with(lazyItemScope) {
                                Modifier.animateItem(
                                    fadeInSpec =
                                        tween(
                                            durationMillis = 250,
                                        ),
                                    placementSpec = spring(stiffness = 200.0f),
                                )
                            },
                    )
                }
            }
        }
    }
}
