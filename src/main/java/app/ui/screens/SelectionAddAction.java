/*
 * Starts selection mode from one item. If the flag state does not report selection as active, it
 * marks the overlay shown and adds the item's id to the shared selected-id list.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.common.UnitValue;
import com.mt.pronto.data.model.TodoItem;
import kotlin.jvm.functions.Function0;

// Turns selection mode on and adds the item's id, unless selection is already active.
public final class SelectionAddAction implements Function0 {
    public final int kind;
    public final SnapshotStateList selectedIds;
    public final TodoItem item;
    public final MutableState flag;

    public SelectionAddAction(SnapshotStateList selectedIds, TodoItem item, MutableState flag, int kind) {
        this.kind = kind;
        this.selectedIds = selectedIds;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Both kinds run this same body. When selection is already active the call does
                // nothing, so this path adds no further ids. The id is read from the item when the
                // call runs, not when the object is constructed.
                if (!FolderDetailScreenKt.isSelectionActive(flag)) {
                    FolderDetailScreenKt.setOverlayShown(flag, true);
                    String id = item.getId();
                    selectedIds.add(id);
                }
                return UnitValue.instance;
            }
            default: {
                if (!FolderDetailScreenKt.isSelectionActive(flag)) {
                    FolderDetailScreenKt.setOverlayShown(flag, true);
                    String id = item.getId();
                    selectedIds.add(id);
                }
                return UnitValue.instance;
            }
        }
    }
}
