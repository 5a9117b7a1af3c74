package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import D4.A_2;
import ai.todo.analysis.TodoRepository;
import c3.a_2;

public final class TodoActionsLambda implements a_2 {
    public final int kind;

    public final A_2 scope;

    public final MutableState unsortedItems;

    public final TodoRepository repository;

    public final MutableState sortedItems;

    /**
     * Its type depends on kind: an a_2 action for 0, a SnapshotStateList for 1, a MutableState for
     * 2. Casts in invoke rely on this.
     */
    public final Object payload;

    public final MutableState loadingState;

    /**
     * Sets kind 1; here payload is the selection list.
     */
    public TodoActionsLambda(A_2 scope, SnapshotStateList selection, TodoRepository repository, MutableState unsortedItems, MutableState sortedItems, MutableState loadingState) {
        this.kind = 1;
        this.scope = scope;
        this.payload = selection;
        this.repository = repository;
        this.unsortedItems = unsortedItems;
        this.sortedItems = sortedItems;
        this.loadingState = loadingState;
    }

    /**
     * Sets kind 0; here payload is the a_2 action.
     */
    public TodoActionsLambda(A_2 scope, TodoRepository repository, a_2 action, MutableState unsortedItems, MutableState sortedItems, MutableState loadingState) {
        this.kind = 0;
        this.scope = scope;
        this.repository = repository;
        this.payload = action;
        this.unsortedItems = unsortedItems;
        this.sortedItems = sortedItems;
        this.loadingState = loadingState;
    }

    /**
     * Sets kind 2; here payload is the extra MutableState.
     */
    public TodoActionsLambda(A_2 scope, MutableState unsortedItems, TodoRepository repository, MutableState sortedItems, MutableState loadingState, MutableState extraState) {
        this.kind = 2;
        this.scope = scope;
        this.unsortedItems = unsortedItems;
        this.repository = repository;
        this.sortedItems = sortedItems;
        this.loadingState = loadingState;
        this.payload = extraState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState sortedItems = this.sortedItems;
                MutableState loadingState = this.loadingState;
                TodoRepository todoRepository = this.repository;
                a_2 action = (a_2) this.payload;
                A_2 coroutineScope = this.scope;
                MutableState unsortedItems = this.unsortedItems;
                D4.D_2.x(coroutineScope, null, null, new TodoDeleteWorker(todoRepository, action, unsortedItems, sortedItems, loadingState, null), 3);
                return O2.D_2.a;
            }
            case 1: {
                TodoRepository todoRepository = this.repository;
                MutableState sortedItems = this.sortedItems;
                MutableState unsortedItems = this.unsortedItems;
                D4.D_2.x(this.scope, null, null, new TodoSelectionWorker((SnapshotStateList) this.payload, todoRepository, unsortedItems, sortedItems, null), 3);
                this.loadingState.setValue(false);
                return O2.D_2.a;
            }
            default: {
                MutableState unsortedItems = this.unsortedItems;
                TodoRepository todoRepository = this.repository;
                MutableState sortedItems = this.sortedItems;
                MutableState loadingState = this.loadingState;
                D4.D_2.x(this.scope, null, null, new TodoRemoveWorker(unsortedItems, todoRepository, sortedItems, loadingState, (MutableState) this.payload, null), 3);
                return O2.D_2.a;
            }
        }
    }
}
