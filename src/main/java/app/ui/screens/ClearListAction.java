/*
 * Callback with no arguments that first sets the boolean state in expanded to false and then
 * removes every element from the snapshot list items, returning Unit. Both kind branches run the
 * same two steps, so the value of kind does not change the result.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ClearListAction implements Function0 {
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
        switch (this.kind) {
            case 0:
                this.expanded.setValue(Boolean.FALSE);
                this.items.clear();
                return Unit.INSTANCE;
            default:
                this.expanded.setValue(Boolean.FALSE);
                this.items.clear();
                return Unit.INSTANCE;
        }
    }
}
