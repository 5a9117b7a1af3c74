package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import ai.todo.analysis.TodoRepository;
import app.reminder.TodoNotificationManager;

public final class TodoItemActions implements c3.a_2 {
    /**
     * 0, 2 and 3 each have their own case, 1 comes from the five-argument constructor or from
     * passing 1, and any other value runs the default branch.
     */
    public final int kind;
    public final MutableState confirmState;
    public final D4.A_2 scope;
    public final TodoRepository viewModel;
    public final TodoNotificationManager repository;
    public final MutableState todoState;

    public TodoItemActions(D4.A_2 scope, MutableState todoState, TodoRepository viewModel, TodoNotificationManager repository, MutableState confirmState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.todoState = todoState;
        this.viewModel = viewModel;
        this.repository = repository;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState todoState = this.todoState;
                TodoRepository viewModel = this.viewModel;
                MutableState confirmState = this.confirmState;
                TodoNotificationManager repository = this.repository;
                TodoItemUpdateJob todoItemUpdateJob = new TodoItemUpdateJob(todoState, viewModel, repository, confirmState, null);
                D4.D_2.x(this.scope, null, null, todoItemUpdateJob, 3);
                return O2.D_2.a;
            }
            case 1: {
                MutableState todoState = this.todoState;
                TodoItem todoItem = (TodoItem) todoState.getValue();
                // With no item in the state nothing is handed on, and unlike case 3 and the
                // default case, confirmState is left as it is.
                if (todoItem != null) {
                    TodoNotificationManager repository = this.repository;
                    MutableState confirmState = this.confirmState;
                    TodoRepository viewModel = this.viewModel;
                    ScheduleReminderContinuation scheduleReminderContinuation = new ScheduleReminderContinuation(viewModel, todoItem, repository, confirmState, todoState, null);
                    D4.D_2.x(this.scope, null, null, scheduleReminderContinuation, 3);
                }
                return O2.D_2.a;
            }
            case 2: {
                MutableState todoState = this.todoState;
                TodoRepository viewModel = this.viewModel;
                MutableState confirmState = this.confirmState;
                TodoNotificationManager repository = this.repository;
                TodoItemSyncJob todoItemSyncJob = new TodoItemSyncJob(todoState, viewModel, repository, confirmState, null);
                D4.D_2.x(this.scope, null, null, todoItemSyncJob, 3);
                return O2.D_2.a;
            }
            case 3: {
                MutableState todoState = this.todoState;
                TodoItem todoItem = (TodoItem) todoState.getValue();
                this.confirmState.setValue(Boolean.FALSE);
                todoState.setValue(null);
                // When the state was already null, both states are still cleared but no job is
                // handed on.
                if (todoItem != null) {
                    TodoNotificationManager repository = this.repository;
                    TodoRepository viewModel = this.viewModel;
                    ReminderNotifyCoroutine reminderNotifyCoroutine = new ReminderNotifyCoroutine(repository, null, todoItem, viewModel);
                    D4.D_2.x(this.scope, null, null, reminderNotifyCoroutine, 3);
                }
                return O2.D_2.a;
            }
            default: {
                MutableState todoState = this.todoState;
                TodoItem todoItem = (TodoItem) todoState.getValue();
                this.confirmState.setValue(Boolean.FALSE);
                todoState.setValue(null);
                if (todoItem != null) {
                    TodoNotificationManager repository = this.repository;
                    TodoRepository viewModel = this.viewModel;
                    // Same steps as case 3, but with ReminderRescheduleCoroutine as the job.
                    ReminderRescheduleCoroutine reminderRescheduleCoroutine = new ReminderRescheduleCoroutine(repository, null, todoItem, viewModel);
                    D4.D_2.x(this.scope, null, null, reminderRescheduleCoroutine, 3);
                }
                return O2.D_2.a;
            }
        }
    }

    public TodoItemActions(MutableState todoState, D4.A_2 scope, TodoRepository viewModel, TodoNotificationManager repository, MutableState confirmState) {
        this.kind = 1;
        this.todoState = todoState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.repository = repository;
        this.confirmState = confirmState;
    }

    /**
     * Sets the same fields as the first constructor but takes confirmState before viewModel. Both
     * states are MutableState, so a caller mixing up the two orders would swap them without a
     * compile error.
     */
    public TodoItemActions(D4.A_2 scope, MutableState todoState, MutableState confirmState, TodoRepository viewModel, TodoNotificationManager repository, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.todoState = todoState;
        this.confirmState = confirmState;
        this.viewModel = viewModel;
        this.repository = repository;
    }
}
