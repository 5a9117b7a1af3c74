package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

import ai.todo.analysis.TodoRepository;
import app.backup.ImportViewModel;
import app.reminder.TodoNotificationManager;

import D4.D_2;

import c3.k_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class TodoActionRunner implements Function0 {
    public final int action;
    public final Object scope;
    public final MutableState selectedState;
    public final Object state;
    public final Object repo;
    public final Object target;

    public TodoActionRunner(CoroutineScope scope, MutableState busyState, MutableState pendingTodoState, MutableState visibleState, ImportViewModel viewModel) {
        this.action = 4;
        this.scope = scope;
        this.selectedState = busyState;
        this.state = pendingTodoState;
        this.repo = visibleState;
        this.target = viewModel;
    }

    public TodoActionRunner(CoroutineScope scope, MutableState selectedState, TodoRepository repo, TodoItem todo, TodoNotificationManager notifier) {
        this.action = 7;
        this.scope = scope;
        this.selectedState = selectedState;
        this.repo = repo;
        this.target = todo;
        this.state = notifier;
    }

    public TodoActionRunner(CoroutineScope scope, State todoState, TodoRepository repo, TodoNotificationManager notifier, MutableState selectedState) {
        this.action = 5;
        this.scope = scope;
        this.target = todoState;
        this.repo = repo;
        this.state = notifier;
        this.selectedState = selectedState;
    }

    /**
     * Action 1: target is the list of selected ids.
     */
    public TodoActionRunner(CoroutineScope scope, SnapshotStateList selectedIds, TodoRepository repo, MutableState selectedState, MutableState state) {
        this.action = 1;
        this.scope = scope;
        this.target = selectedIds;
        this.repo = repo;
        this.selectedState = selectedState;
        this.state = state;
    }

    /**
     * Action 0: target is the callback.
     */
    public TodoActionRunner(CoroutineScope scope, TodoRepository repo, k_2 callback, MutableState selectedState, MutableState state) {
        this.action = 0;
        this.scope = scope;
        this.repo = repo;
        this.target = callback;
        this.selectedState = selectedState;
        this.state = state;
    }

    public TodoActionRunner(CoroutineScope scope, TodoRepository repo, TodoItem todo, Function0 callback, MutableState selectedState) {
        this.action = 6;
        this.scope = scope;
        this.repo = repo;
        this.target = todo;
        this.state = callback;
        this.selectedState = selectedState;
    }

    public TodoActionRunner(Object scope, MutableState selectedState, Object repo, MutableState state, State target, int action) {
        this.action = action;
        this.scope = scope;
        this.selectedState = selectedState;
        this.repo = repo;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                D_2.x((CoroutineScope) this.scope, null, null, new SaveTitleAction((TodoRepository) this.repo, (k_2) this.target, this.selectedState, (MutableState) this.state, null), 3);
                return Unit.INSTANCE;
            case 1:
                // state is reset right after the task is started, not when it finishes.
                D_2.x((CoroutineScope) this.scope, null, null, new ResolveTodoItemsContinuation((SnapshotStateList) this.target, (TodoRepository) this.repo, this.selectedState, null), 3);
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                D_2.x((CoroutineScope) this.scope, null, null, new SelectedTodoDeleteEffect(this.selectedState, (TodoRepository) this.repo, (MutableState) this.state, (MutableState) this.target, null), 3);
                return Unit.INSTANCE;
            case 3:
                this.selectedState.setValue(Boolean.FALSE);
                if (((Boolean) ((State) this.repo).getValue()).booleanValue()) {
                    ((SnapshotStateList) this.scope).clear();
                    ((MutableState) this.state).setValue(Boolean.FALSE);
                } else {
                    ((SnapshotStateList) this.scope).clear();
                    List todos = (List) ((State) this.target).getValue();
                    // Presizes to the list's size, or to 10 if the value is not a Collection.
                    int capacity = CollectionsKt.collectionSizeOrDefault(todos, 10);
                    ArrayList destination = new ArrayList<>(capacity);
                    for (Object item : todos) {
                        destination.add(((TodoItem) item).getId());
                    }
                    ((SnapshotStateList) this.scope).addAll(destination);
                    ((MutableState) this.state).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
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
            case 5:
                D_2.x((CoroutineScope) this.scope, null, null, new TodoItemSyncer((State) this.target, (TodoRepository) this.repo, (TodoNotificationManager) this.state, this.selectedState, null), 3);
                return Unit.INSTANCE;
            case 6:
                D_2.x((CoroutineScope) this.scope, null, null, new ClearTodoTask((TodoRepository) this.repo, (TodoItem) this.target, (Function0) this.state, this.selectedState, null), 3);
                return Unit.INSTANCE;
            default:
                // The selection flag is cleared before the delete starts.
                this.selectedState.setValue(Boolean.FALSE);
                D_2.x((CoroutineScope) this.scope, null, null, new TodoDeleteCoroutine((TodoNotificationManager) this.state, null, (TodoItem) this.target, (TodoRepository) this.repo), 3);
                return Unit.INSTANCE;
        }
    }
}
