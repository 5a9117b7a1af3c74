package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.common.UnitValue;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.ActionCallback;
import functions.ValueCallback;
import app.reminder.TodoNotificationManager;
import ai.todo.analysis.TodoRepository;

import com.mt.pronto.data.model.TodoItem;

public final class LoadStateAction implements ActionCallback {
    public final Object source;
    public final Object callback;
    public final CoroutineScope scope;
    /**
     * Pending Boolean. Variant 0 treats null as nothing pending. Variant 1 sets it to true for
     * live-update items.
     */
    public final MutableState flagState;
    public final TodoRepository handler;
    public final MutableState flagOutState;
    public final MutableState longState;
    public final MutableState longOutState;
    /**
     * Holds a PendingSaveData or null. Variant 0 launches a save only when it is non-null, and
     * passes the state itself along to the coroutine.
     */
    public final MutableState itemState;
    public final MutableState labelState;
    public final MutableState textState;
    public final MutableState countState;
    public final int variant;

    public LoadStateAction(CoroutineScope scope, MutableState flagState, MutableState flagOutState,
                          MutableState longState, MutableState longOutState, MutableState itemState,
                          MutableState labelState, MutableState textState, MutableState countState,
                          State stateValue, ActionCallback callback, TodoRepository handler) {
        // This constructor fixes variant 1. It stores the State in source and the ActionCallback
        // in callback, and takes no notification manager.
        this.variant = 1;
        this.source = stateValue;
        this.callback = callback;
        this.scope = scope;
        this.flagState = flagState;
        this.handler = handler;
        this.flagOutState = flagOutState;
        this.longState = longState;
        this.longOutState = longOutState;
        this.itemState = itemState;
        this.labelState = labelState;
        this.textState = textState;
        this.countState = countState;
    }

    public LoadStateAction(MutableState flagState, MutableState flagOutState, MutableState longState,
                          MutableState longOutState, MutableState itemState, CoroutineScope scope,
                          TodoRepository handler, ValueCallback source, TodoNotificationManager notificationManager,
                          MutableState labelState, MutableState textState, MutableState countState) {
        // This constructor fixes variant 0. The notification manager goes into callback, to be
        // cast back when a save is launched.
        this.variant = 0;
        this.flagState = flagState;
        this.flagOutState = flagOutState;
        this.longState = longState;
        this.longOutState = longOutState;
        this.itemState = itemState;
        this.scope = scope;
        this.handler = handler;
        this.source = source;
        this.callback = notificationManager;
        this.labelState = labelState;
        this.textState = textState;
        this.countState = countState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Move pending values into their target states, then save the pending item if there is one.
                Boolean value = (Boolean) flagState.getValue();
                MutableState flagOutState = this.flagOutState;
                if (value != null) {
                    // The value is copied first and then cleared, so the pending slot reads null
                    // on the next call and the value is not applied twice.
                    flagOutState.setValue(value);
                    flagState.setValue(null);
                }
                Number value1 = (Long) longState.getValue();
                MutableState longOutState = this.longOutState;
                if (value1 != null) {
                    // For example, a pending 1500L is written to longOutState as 1500, and
                    // longState becomes null.
                    longOutState.setValue(value1.longValue());
                    longState.setValue(null);
                }
                PendingSaveData value2 = (PendingSaveData) itemState.getValue();
                if (value2 != null) {
                    TodoRepository handler = this.handler;
                    ValueCallback source = (ValueCallback) this.source;
                    TodoNotificationManager notificationManager = (TodoNotificationManager) this.callback;
                    MutableState labelState = this.labelState;
                    MutableState textState = this.textState;
                    MutableState countState = this.countState;
                    // Receives the same output states that were just written above, together with
                    // the pending item and its own state.
                    SaveTodoAndScheduleAnalysis saveAnalysis = new SaveTodoAndScheduleAnalysis(value2, handler, source, notificationManager, labelState, textState, flagOutState, longOutState, countState, itemState, null);
                    // The result of launch is discarded, and invoke returns Unit straight after.
                    CoroutineLauncher.launch(scope, null, null, saveAnalysis, 3);
                }
                return UnitValue.instance;
            }
            case 1: {
                TodoItem value = (TodoItem) ((State) source).getValue();
                // A null item makes this action do nothing.
                if (value != null) {
                    if (value.isLiveUpdate()) {
                        Boolean b = Boolean.TRUE;
                        // Live-update items are not saved here. If a variant-0 action shares
                        // flagState, its next call moves this true into flagOutState.
                        flagState.setValue(b);
                        ((ActionCallback) callback).invoke();
                    } else {
                        TodoRepository handler = this.handler;
                        MutableState longState = this.longState;
                        MutableState longOutState = this.longOutState;
                        MutableState itemState = this.itemState;
                        MutableState labelState = this.labelState;
                        MutableState textState = this.textState;
                        MutableState countState = this.countState;
                        MutableState flagOutState = this.flagOutState;
                        // Non-live items are saved at once. The coroutine gets the output and
                        // pending states but not flagState.
                        SaveTodoItemCoroutine coroutine = new SaveTodoItemCoroutine(value, handler, flagOutState, longState, longOutState, itemState, labelState, textState, countState, null);
                        CoroutineLauncher.launch(scope, null, null, coroutine, 3);
                    }
                }
                return UnitValue.instance;
            }
        }
        // Reached only for a variant other than 0 or 1, which neither constructor sets.
        return UnitValue.instance;
    }
}
