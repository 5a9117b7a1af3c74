package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ClearListAction implements c3.a_2 {
    public final int kind;
    public final SnapshotStateList items;
    public final MutableState expanded;

    public ClearListAction(SnapshotStateList snapshotStateList, MutableState mutableState, int kind) {
        this.kind = kind;
        this.items = snapshotStateList;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every kind hides the overlay and then clears the list. Clearing an already empty list
        // changes nothing.
        switch (this.kind) {
            case 0:
                FolderDetailScreenKt.setOverlayShown(this.expanded, false);
                this.items.clear();
                return O2.D_2.a;
            default:
                FolderDetailScreenKt.setOverlayShown(this.expanded, false);
                this.items.clear();
                return O2.D_2.a;
        }
    }
}
