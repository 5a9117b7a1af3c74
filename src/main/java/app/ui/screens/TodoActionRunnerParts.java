package app.ui.screens;

// Kinds 4 and 6 of TodoActionRunner, moved here unchanged and kept out of the build: kind 4
// launches TodoDoneEffect (out, on the app.async/app.coroutine copies), kind 6 ClearTodoTask,
// defined nowhere; nothing in the first commit builds either kind.

import androidx.compose.runtime.MutableState;

import com.mt.pronto.data.model.TodoItem;

import ai.todo.analysis.TodoRepository;
import app.backup.ImportViewModel;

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

    public TodoActionRunnerParts(CoroutineScope scope, MutableState busyState, MutableState pendingTodoState, MutableState visibleState, ImportViewModel viewModel) {
        this.action = 4;
        this.scope = scope;
        this.selectedState = busyState;
        this.state = pendingTodoState;
        this.repo = visibleState;
        this.target = viewModel;
    }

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
            case 4:
                MutableState mutableState = this.selectedState;
                // While the busy flag is true, further clicks do nothing.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    MutableState mutableState2 = (MutableState) this.state;
                    TodoItem todo = (TodoItem) mutableState2.getValue();
                    ((MutableState) this.repo).setValue(Boolean.FALSE);
                    mutableState2.setValue(null);
                    D_2.x((CoroutineScope) this.scope, null, null, new TodoDoneEffect(todo, (ImportViewModel) this.target, mutableState, null), 3);
                }
                return Unit.INSTANCE;
            case 6:
                D_2.x((CoroutineScope) this.scope, null, null, new ClearTodoTask((TodoRepository) this.repo, (TodoItem) this.target, (Function0) this.state, this.selectedState, null), 3);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
