package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import com.mt.pronto.data.model.TodoItem;

public final class TodoRemoveAction implements Function0 {
    public final int kind;

    public final TodoItem item;

    public final MutableState selectedItem;

    public final MutableState showDialog;

    public final MutableState pendingAction;

    public TodoRemoveAction(TodoItem todoItem, MutableState selectedItem, MutableState showDialog, MutableState pendingAction, int kind) {
        this.kind = kind;
        this.item = todoItem;
        this.selectedItem = selectedItem;
        this.showDialog = showDialog;
        this.pendingAction = pendingAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 2 record DELETE; kinds 1, 3 and any other value record REMOVE.
            case 0:
                // The item and the action are both set before setDialogShown, so they are in place
                // when that call runs.
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(PendingAction.DELETE);
                FolderDetailScreenKt.setDialogShown(this.pendingAction, true);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(PendingAction.REMOVE);
                FolderDetailScreenKt.setDialogShown(this.pendingAction, true);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(PendingAction.DELETE);
                FolderDetailScreenKt.setDialogShown(this.pendingAction, true);
                return kotlin.Unit.INSTANCE;
            default:
                this.selectedItem.setValue(this.item);
                this.showDialog.setValue(PendingAction.REMOVE);
                FolderDetailScreenKt.setDialogShown(this.pendingAction, true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
