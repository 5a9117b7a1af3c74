package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

/**
 * classId picks the action. Values 0 and 1 differ only in the value written to confirmDialog, and
 * any other value branches on whether the item has a reminder time.
 */
public final class TodoItemActionHandler implements c3.a_2 {
    public final int classId;
    public final TodoItem item;
    public final c3.a_2 onConfirm;
    public final MutableState menuOpen;
    public final MutableState reminderPending;
    public final MutableState confirmDialog;
    public final MutableState selectedItem;

    public TodoItemActionHandler(TodoItem todoItem, c3.a_2 actionCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i4) {
        this.classId = i4;
        this.item = todoItem;
        this.onConfirm = actionCallback;
        this.menuOpen = mutableState;
        this.reminderPending = mutableState2;
        this.confirmDialog = mutableState3;
        this.selectedItem = mutableState4;
    }

    @Override // c3.a_2
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // All state is written before onConfirm runs, so the callback sees the menu closed
                // and the item selected.
                this.menuOpen.setValue(Boolean.FALSE);
                TodoDetailComposables.setSaving(this.reminderPending, true);
                this.confirmDialog.setValue(Boolean.FALSE);
                this.selectedItem.setValue(this.item);
                this.onConfirm.invoke();
                return O2.D_2.a;
            case 1:
                this.menuOpen.setValue(Boolean.FALSE);
                TodoDetailComposables.setSaving(this.reminderPending, true);
                this.confirmDialog.setValue(Boolean.TRUE);
                this.selectedItem.setValue(this.item);
                this.onConfirm.invoke();
                return O2.D_2.a;
            default:
                this.menuOpen.setValue(Boolean.FALSE);
                TodoItem todoItem = this.item;
                // With a reminder set, only reminderPending is raised and onConfirm is not called.
                // Without one, confirmDialog goes through setSaving and the callback runs.
                if (todoItem.getReminderTime() != null) {
                    this.reminderPending.setValue(Boolean.TRUE);
                } else {
                    TodoDetailComposables.setSaving(this.confirmDialog, true);
                    this.selectedItem.setValue(todoItem);
                    this.onConfirm.invoke();
                }
                return O2.D_2.a;
        }
    }
}
