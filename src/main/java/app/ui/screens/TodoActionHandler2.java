package app.ui.screens;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.TodoRepository;
import app.async.CoroutineLauncher;
import app.async.CoroutineScope;
import app.common.UnitValue;
import app.functions.ActionCallback;
import app.reminder.TodoNotificationManager;
import com.mt.pronto.data.model.TodoItem;

public final class TodoActionHandler2 implements ActionCallback {
    // 0: deletes the item, 1: hides the dialog and archives or restores the item
    public final int switching_field;
    public final MutableState visibleState;
    public final TodoNotificationManager notificationManager;
    public final CoroutineScope cacheManager;
    public final TodoRepository config;
    public final ActionCallback doubleButton;
    public final TodoItem name;

    /**
     * Parameter order fixes the mode. This overload, starting with the scope, deletes. The one
     * starting with the item archives or restores.
     */
    public TodoActionHandler2(CoroutineScope coroutineScope, TodoRepository todoRepository, TodoItem todoItem, TodoNotificationManager todoNotificationManager, ActionCallback actionCallback, MutableState mutableState) {
        this.switching_field = 0;
        this.cacheManager = coroutineScope;
        this.config = todoRepository;
        this.name = todoItem;
        this.notificationManager = todoNotificationManager;
        this.doubleButton = actionCallback;
        this.visibleState = mutableState;
    }

    public TodoActionHandler2(TodoItem todoItem, CoroutineScope coroutineScope, MutableState mutableState, TodoRepository todoRepository, ActionCallback actionCallback, TodoNotificationManager todoNotificationManager) {
        this.switching_field = 1;
        this.name = todoItem;
        this.cacheManager = coroutineScope;
        this.visibleState = mutableState;
        this.config = todoRepository;
        this.doubleButton = actionCallback;
        this.notificationManager = todoNotificationManager;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Unlike mode 1, this mode does not change visibleState itself. It only hands it
                // to the task.
                CoroutineLauncher.launch(this.cacheManager, null, null, new DeleteTodoWithImageTask(this.config, this.name, this.notificationManager, this.doubleButton, this.visibleState, null), 3);
                return UnitValue.instance;
            default:
                // Hidden synchronously before launching, so the dialog closes even if the launched
                // work fails.
                this.visibleState.setValue(Boolean.FALSE);
                if (this.name.isArchived()) {
                    CoroutineLauncher.launch(this.cacheManager, null, null, new ReminderSyncCoroutine(this.notificationManager, null, this.doubleButton, this.name, this.config), 3);
                } else {
                    CoroutineLauncher.launch(this.cacheManager, null, null, new TodoRemovalCoroutine(this.notificationManager, null, this.doubleButton, this.name, this.config), 3);
                }
                return UnitValue.instance;
        }
    }
}
