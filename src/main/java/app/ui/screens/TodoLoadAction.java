package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ai.todo.analysis.TodoRepository;
import app.async.CoroutineLauncher;
import app.async.CoroutineScope;
import app.common.UnitValue;
import app.functions.ActionCallback;
import app.reminder.TodoNotificationManager;
import com.mt.pronto.data.model.TodoItem;

public final class TodoLoadAction implements ActionCallback {
    public final MutableState archiveState;
    public final MutableState dueState;
    public final MutableState itemState;
    public final State itemsFlow;
    public final MutableState loadingState;
    public final TodoNotificationManager navigator;
    public final MutableState noteState;
    public final ActionCallback onSaved;
    public final MutableState pendingState;
    public final MutableState priorityState;
    public final MutableState refreshState;
    public final TodoRepository repository;
    public final MutableState reminderState;
    public final CoroutineScope scope;
    public final MutableState tagState;
    public final MutableState titleState;

    public TodoLoadAction(CoroutineScope coroutineScope, MutableState mutableState, TodoRepository todoRepository, TodoNotificationManager todoNotificationManager, ActionCallback actionCallback, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, State state, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.scope = coroutineScope;
        this.itemState = mutableState;
        this.repository = todoRepository;
        this.navigator = todoNotificationManager;
        this.onSaved = actionCallback;
        this.loadingState = mutableState2;
        this.titleState = mutableState3;
        this.noteState = mutableState4;
        this.pendingState = mutableState5;
        this.itemsFlow = state;
        this.dueState = mutableState6;
        this.priorityState = mutableState7;
        this.tagState = mutableState8;
        this.reminderState = mutableState9;
        this.archiveState = mutableState10;
        this.refreshState = mutableState11;
    }

    @Override
    public final Object invoke() {
        // The item is read on each call, so a null item skips the reminder save but still lets the
        // pending check run.
        TodoItem todoItem = (TodoItem) this.itemState.getValue();
        if (todoItem != null) {
            CoroutineLauncher.launch(this.scope, null, null, new TodoReminderSaveCoroutine(todoItem, this.repository, this.navigator, this.onSaved, this.loadingState, this.titleState, this.itemState, this.noteState, null), 3);
        }
        // This cast assumes the pending state holds a non-null Boolean; a null value would throw
        // NullPointerException on unboxing.
        if (((Boolean) this.pendingState.getValue()).booleanValue()) {
            // Clearing the flag before launching means a repeated invoke while the save is running
            // starts no second save, unless the flag is set to true again.
            this.pendingState.setValue(Boolean.FALSE);
            CoroutineLauncher.launch(this.scope, null, null, new SaveTodoItemAction(this.itemsFlow, this.repository, this.navigator, this.dueState, this.priorityState, this.tagState, this.reminderState, this.archiveState, this.refreshState, null), 3);
        }
        return UnitValue.instance;
    }
}
