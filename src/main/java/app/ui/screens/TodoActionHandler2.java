package app.ui.screens;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.TodoRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import app.reminder.TodoNotificationManager;
import com.mt.pronto.data.model.TodoItem;

public final class TodoActionHandler2 implements Function0 {
    // 0: deletes the item, 1: hides the dialog and archives or restores the item
    public final int switching_field;
    public final MutableState visibleState;
    public final TodoNotificationManager notificationManager;
    public final CoroutineScope cacheManager;
    public final TodoRepository config;
    public final Function0 doubleButton;
    public final TodoItem name;

    /**
     * The two constructors differ only in parameter order; this one selects branch 0.
     */
    public TodoActionHandler2(CoroutineScope coroutineScope, TodoRepository todoRepository, TodoItem todoItem, TodoNotificationManager todoNotificationManager, Function0 actionCallback, MutableState mutableState) {
        this.switching_field = 0;
        this.cacheManager = coroutineScope;
        this.config = todoRepository;
        this.name = todoItem;
        this.notificationManager = todoNotificationManager;
        this.doubleButton = actionCallback;
        this.visibleState = mutableState;
    }

    /**
     * This overload selects branch 1.
     */
    public TodoActionHandler2(TodoItem todoItem, CoroutineScope coroutineScope, MutableState mutableState, TodoRepository todoRepository, Function0 actionCallback, TodoNotificationManager todoNotificationManager) {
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
                // The visibility state is not reset here; it is passed to the delete task together
                // with the repository, item, manager and callback.
                BuildersKt.launch(this.cacheManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DeleteTodoWithImageTaskKt.deleteTodoWithImageTask(this.config, this.name, this.notificationManager, this.doubleButton, this.visibleState, c));
                return UnitValue.instance;
            default:
                // Hiding happens synchronously before any coroutine is launched, so the state
                // changes even if the launched work later fails or is cancelled.
                this.visibleState.setValue(Boolean.FALSE);
                // Archived items go to reminder sync and all others go to removal. Both tasks
                // receive the same manager, repository, item and callback.
                if (this.name.isArchived()) {
                    BuildersKt.launch(this.cacheManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ReminderSyncCoroutineKt.syncReminder(this.notificationManager, this.config, this.name, this.doubleButton, c));
                } else {
                    BuildersKt.launch(this.cacheManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> TodoRemovalCoroutineKt.removeTodo(this.notificationManager, this.config, this.name, this.doubleButton, c));
                }
                return UnitValue.instance;
        }
    }
}
