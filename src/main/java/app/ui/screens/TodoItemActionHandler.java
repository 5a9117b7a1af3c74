/*
 * Packages three menu actions for a to-do item as no-argument callbacks chosen by classId. Each
 * sets menuOpen to false and then updates shared state before calling onConfirm, so the callback
 * sees the new values. The default action sets reminderPending instead when the item has a
 * reminder time, and calls onConfirm only when it has none.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.mt.pronto.data.model.TodoItem;

public final class TodoItemActionHandler implements Function0 {
    /**
     * 0 and 1 differ only in whether confirmDialog becomes false or true. Any other value runs the
     * action that checks the reminder time.
     */
    public final int classId;
    public final TodoItem item;
    public final Function0 onConfirm;
    public final MutableState menuOpen;
    public final MutableState reminderPending;
    public final MutableState confirmDialog;
    public final MutableState selectedItem;

    public TodoItemActionHandler(TodoItem todoItem, Function0 actionCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i4) {
        this.classId = i4;
        this.item = todoItem;
        this.onConfirm = actionCallback;
        this.menuOpen = mutableState;
        this.reminderPending = mutableState2;
        this.confirmDialog = mutableState3;
        this.selectedItem = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.menuOpen.setValue(Boolean.FALSE);
                // Here setSaving is applied to reminderPending, while the default action applies
                // it to confirmDialog.
                TodoDetailComposables.setSaving(this.reminderPending, true);
                this.confirmDialog.setValue(Boolean.FALSE);
                this.selectedItem.setValue(this.item);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 1:
                this.menuOpen.setValue(Boolean.FALSE);
                TodoDetailComposables.setSaving(this.reminderPending, true);
                this.confirmDialog.setValue(Boolean.TRUE);
                this.selectedItem.setValue(this.item);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            default:
                this.menuOpen.setValue(Boolean.FALSE);
                TodoItem todoItem = this.item;
                // An item with a reminder time only sets reminderPending to true, leaving
                // selectedItem unchanged and onConfirm uncalled. An item with a null reminder time
                // takes the else branch.
                if (todoItem.getReminderTime() != null) {
                    this.reminderPending.setValue(Boolean.TRUE);
                } else {
                    TodoDetailComposables.setSaving(this.confirmDialog, true);
                    this.selectedItem.setValue(todoItem);
                    this.onConfirm.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
