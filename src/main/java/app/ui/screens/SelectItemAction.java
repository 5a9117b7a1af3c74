package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import com.mt.pronto.data.model.TodoItem;

public final class SelectItemAction implements Function0 {
    public final int kind;

    public final TodoItem item;

    public final MutableState selectedItem;

    public final MutableState showDialog;

    public SelectItemAction(TodoItem todoItem, MutableState selectedItem, MutableState showDialog, int kind) {
        this.kind = kind;
        this.item = todoItem;
        this.selectedItem = selectedItem;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The item is stored before showDialog is set, so the selection is in place by the
                // time the flag changes.
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(true);
                return kotlin.Unit.INSTANCE;
            default:
                // Same steps as kind 0; the kind value has no effect on behaviour.
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
