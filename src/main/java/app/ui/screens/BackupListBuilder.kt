package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.reminder.TodoNotificationManager
import app.ui.ItemKeyProvider
import app.ui.backdrop.BackdropState
import app.util.ItemContentType

class BackupListBuilder(
    private val sections: State<List<Any>>,
    private val backdropState: BackdropState,
    private val onSelectionChange: (Any?) -> Unit,
    private val selectedItems: SnapshotStateList<Any>,
    private val notificationManager: TodoNotificationManager,
    private val menuState: MutableState<Any>,
    private val editingState: MutableState<Any>,
    private val dialogState: MutableState<Any>,
    private val pendingState: MutableState<Any>,
    private val selectionMode: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Mode 0 takes the first branch, and any other value, such as 1 or 5, takes the second.
        // The branches differ only in the header and footer lambdas, the numbers passed to the key
        // and content-type builders, and the flag given to the row content.
        when (selectionMode) {
            0 -> {
                lazyListScope.item(content = ComposableSingletons2.lambda1)
                // The list is read once, and that same snapshot goes to count, key, contentType
                // and itemContent, so they all agree on size and order. With three entries, the
                // list shows five items including the header and footer.
                sections.value.let { items ->
                    lazyListScope.items(
                        count = items.size,
                        key = ItemContentType(7, ItemIdentity(20), items),
                        contentType = ItemKeyProvider(items, 7),
                        itemContent = TodoListItemContent(
                            items,
                            backdropState,
                            onSelectionChange,
                            selectedItems,
                            notificationManager,
                            menuState,
                            editingState,
                            dialogState,
                            pendingState,
                            0
                        )
                    )
                }
                lazyListScope.item(content = ComposableSingletons2.lambda2)
            }
            else -> {
                lazyListScope.item(content = ComposableSingletons2.lambda3)
                sections.value.let { items ->
                    lazyListScope.items(
                        count = items.size,
                        key = ItemContentType(8, ItemIdentity(19), items),
                        contentType = ItemKeyProvider(items, 8),
                        itemContent = TodoListItemContent(
                            items,
                            backdropState,
                            onSelectionChange,
                            selectedItems,
                            notificationManager,
                            menuState,
                            editingState,
                            dialogState,
                            pendingState,
                            1
                        )
                    )
                }
                lazyListScope.item(content = ComposableSingletons2.lambda4)
            }
        }
    }
}
