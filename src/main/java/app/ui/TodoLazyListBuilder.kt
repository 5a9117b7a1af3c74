/*
 * Fills a LazyListScope with a single EmptyMemoryItem showing the title when there are no entries,
 * or otherwise with one item per entry drawn by one shared LazyTodoItemsContent.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.keys.KeySelector

class TodoLazyListBuilder(
    private val entries: List<Any>,
    private val title: String,
    private val groups: List<Any>,
    private val expanded: Boolean,
    private val onItemClick: (Nothing) -> Unit,
) : Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        if (entries.isEmpty()) {
            lazyListScope.item { EmptyMemoryItem(title) }
            return
        }
        val keySelector = KeySelector(15)
        val content =
            LazyTodoItemsContent(
                entries = entries,
                groups = groups,
                expanded = expanded,
                onItemClick = onItemClick,
            )
        // Each key is computed from the entry itself rather than its position, so it stays with
        // that entry when entries reorder; every item passes its index to the shared content.
        lazyListScope.items(
            count = entries.size,
            key = { index -> keySelector(entries[index]) },
            contentType = ListItemKey(entries, 4),
            itemContent = { index -> content.invoke(this, index) },
        )
    }
}
