package app.ui.screens;

// Kind 6 of TodoActionRunner, kept out of the build: it launches
// ClearTodoTask, defined nowhere; nothing builds this kind.

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import ai.todo.analysis.TodoRepository;

import D4.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

final class TodoActionRunnerParts {
    public final int action;
    public final Object scope;
    public final MutableState selectedState;
    public final Object state;
    public final Object repo;
    public final Object target;

    /**
     * Action is final and set to 6 here, so an instance built by this constructor always takes the
     * first case of invoke.
     */
    public TodoActionRunnerParts(CoroutineScope scope, TodoRepository repo, TodoItem todo, Function0 callback, MutableState selectedState) {
        this.action = 6;
        this.scope = scope;
        this.repo = repo;
        this.target = todo;
        this.state = callback;
        this.selectedState = selectedState;
    }

    public final Object invoke() {
        switch (this.action) {
            case 6:
                // The callback is kept in the field named state, so it is cast back to Function0
                // here; the selection state is handed to the task as it is.
                D_2.x((CoroutineScope) this.scope, null, null, new ClearTodoTask((TodoRepository) this.repo, (TodoItem) this.target, (Function0) this.state, this.selectedState, null), 3);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
