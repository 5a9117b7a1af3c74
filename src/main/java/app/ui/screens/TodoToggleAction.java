package app.ui.screens;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import D4.A_2;
import ai.todo.analysis.TodoRepository;
import app.reminder.TodoNotificationManager;
import c3.a_2;

public final class TodoToggleAction implements a_2 {
    public final int kind;
    public final A_2 scope;
    public final MutableState isBusy;

    public final TodoRepository repository;
    public final TodoNotificationManager navigator;
    public final MutableState todoState;
    public final MutableState showFlag;

    public TodoToggleAction(A_2 scope, MutableState isBusy, MutableState todoState, MutableState showFlag, TodoRepository repository, TodoNotificationManager navigator) {
        this.kind = 0;
        this.scope = scope;
        this.isBusy = isBusy;
        this.todoState = todoState;
        this.showFlag = showFlag;
        this.repository = repository;
        this.navigator = navigator;
    }

    public TodoToggleAction(A_2 scope, MutableState isBusy, TodoRepository repository, TodoNotificationManager navigator, MutableState todoState, MutableState showFlag) {
        this.kind = 1;
        this.scope = scope;
        this.isBusy = isBusy;
        this.repository = repository;
        this.navigator = navigator;
        this.todoState = todoState;
        this.showFlag = showFlag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState state = this.isBusy;
                // While isBusy holds true the call does nothing, so repeated calls before it is
                // set back to false build only one SaveTodoBlock. A null in isBusy throws here.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(true);
                    MutableState state2 = this.todoState;
                    TodoItem it = (TodoItem) state2.getValue();
                    this.showFlag.setValue(false);
                    state2.setValue((Object) null);
                    D4.D_2.x(this.scope, null, null, new SaveTodoBlock(it, this.repository, this.navigator, state, null), 3);
                }
                return O2.D_2.a;
            default:
                MutableState state3 = this.isBusy;
                D4.D_2.x(this.scope, null, null, new TodoActionBlock(state3, this.repository, this.navigator, this.todoState, this.showFlag, null), 3);
                return O2.D_2.a;
        }
    }
}
