package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.mt.pronto.data.model.TodoItem;

public final class TodoSelectionToggle implements Function0 {
    public final int kind;

    public final SnapshotStateList selectedIds;

    public final TodoItem item;

    public final Function1 onOpen;

    public final MutableState selectionMode;

    public TodoSelectionToggle(SnapshotStateList selectedIds, TodoItem todoItem, Function1 onOpen, MutableState selectionMode, int kind) {
        this.kind = kind;
        this.selectedIds = selectedIds;
        this.item = todoItem;
        this.onOpen = onOpen;
        this.selectionMode = selectionMode;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // isSelectionActive reads selectionMode to decide whether the tap toggles the
                // selection or opens the item.
                if (FolderDetailScreenKt.isSelectionActive(this.selectionMode)) {
                    SnapshotStateList selected = this.selectedIds;
                    boolean alreadySelected = selected.contains(this.item.getId());
                    TodoItem todoItem = this.item;
                    if (alreadySelected) {
                        selected.remove(todoItem.getId());
                        // Example: with selection [a], tapping a leaves it empty, so
                        // setOverlayShown(selectionMode, false) is called. With [a, b] the call is
                        // not made.
                        if (selected.isEmpty()) {
                            FolderDetailScreenKt.setOverlayShown(this.selectionMode, false);
                        }
                    } else {
                        // Ids are only added when absent, so a tap never adds the same id twice.
                        selected.add(todoItem.getId());
                    }
                } else {
                    this.onOpen.invoke(this.item.getId());
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Same steps as kind 0, using the same fields.
                if (FolderDetailScreenKt.isSelectionActive(this.selectionMode)) {
                    SnapshotStateList selectedList = this.selectedIds;
                    boolean isSelected = selectedList.contains(this.item.getId());
                    TodoItem clickedItem = this.item;
                    if (isSelected) {
                        selectedList.remove(clickedItem.getId());
                        if (selectedList.isEmpty()) {
                            FolderDetailScreenKt.setOverlayShown(this.selectionMode, false);
                        }
                    } else {
                        selectedList.add(clickedItem.getId());
                    }
                } else {
                    this.onOpen.invoke(this.item.getId());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
