/*
 * Lazy-list item showing AddTodoCard, selected when isExpanded and calling onToggle on click.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.GroupSectionItem(
    isExpanded: Boolean,
    onToggle: () -> Unit
) {
    AddTodoCard(
        selected = isExpanded,
        onClick = onToggle
    )
}
