package app.ui.screens

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.reminder.TodoNotificationManager
import app.ui.state.SubtaskState
import com.mt.pronto.data.model.TodoItem

@Composable
fun LazyItemScope.TodoListItemAnimated(
    items: List<TodoItem>,
    isVisible: Boolean,
    animateEnter: Boolean,
    viewModel: TodoNotificationManager,
    onVisible: (TodoItem) -> Unit,
    onVisibleToggle: (TodoItem) -> Unit,
    onVisibleAction: (TodoItem) -> Unit,
    selectedItems: Set<String>,
    isAnimating: Boolean,
    onVisibleFilter: (TodoItem) -> Unit,
    subtaskState: SubtaskState,
    onVisibleSort: (TodoItem) -> Unit,
    index: Int
) {
    // index must lie within items; an out-of-range index throws before any animation is set up.
    val item = items[index]
    // Items only animate in when requested; removal always animates.
    val enter = if (animateEnter) {
        // Both parts use tween(300), so height and alpha change together over 300 ms.
        expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300))
    } else {
        EnterTransition.None
    }
    val exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300))
    androidx.compose.animation.AnimatedVisibility(
        visible = isVisible,
        enter = enter,
        exit = exit
    ) {
        TodoItemRow(
            item,
            viewModel,
            onVisible,
            onVisibleToggle,
            onVisibleAction,
            selectedItems,
            isAnimating,
            onVisibleFilter,
            subtaskState,
            onVisibleSort
        )
    }
}
