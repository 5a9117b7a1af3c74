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

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class TodoActionRunner implements Function0 {
    public final int action;
    /**
     * Usually a CoroutineScope, but in code 3 it holds the list of selected ids that gets cleared
     * and refilled.
     */
    public final Object scope;
    /**
     * The busy flag in code 4, and the flag that the default branch and code 3 set to false.
     */
    public final MutableState selectedState;
    /**
     * Holds a MutableState in codes 0 to 4 and the notification manager in codes 5 and 7. invoke
     * casts it per branch, so the code must match the types the constructor stored.
     */
    public final Object state;
    /**
     * Holds the repository in most codes, but a Boolean state in code 3 (read as the select-all
     * flag) and in code 4 (the visibility flag).
     */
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

    public TodoActionRunner(CoroutineScope scope, SnapshotStateList selectedIds, TodoRepository repo, MutableState selectedState, MutableState state) {
        this.action = 1;
        this.scope = scope;
        this.target = selectedIds;
        this.repo = repo;
        this.selectedState = selectedState;
        this.state = state;
    }

    public TodoActionRunner(CoroutineScope scope, TodoRepository repo, Function1 callback, MutableState selectedState, MutableState state) {
        this.action = 0;
        this.scope = scope;
        this.repo = repo;
        this.target = callback;
        this.selectedState = selectedState;
        this.state = state;
    }

    /**
     * Lets the caller choose the code. Every field is stored as passed, and invoke applies the
     * casts for that code.
     */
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
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SaveTitleAction((TodoRepository) this.repo, (Function1) this.target, this.selectedState, (MutableState) this.state).execute(c));
                return Unit.INSTANCE;
            case 1:
                // launch returns without waiting, so state is set false at once, before the
                // coroutine has finished with the ids.
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolveTodoItemsContinuation((SnapshotStateList) this.target, (TodoRepository) this.repo, this.selectedState));
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SelectedTodoDeleteEffectKt.SelectedTodoDeleteEffect(this.selectedState, (TodoRepository) this.repo, (MutableState) this.state, (MutableState) this.target, c));
                return Unit.INSTANCE;
            case 3:
                this.selectedState.setValue(Boolean.FALSE);
                if (((Boolean) ((State) this.repo).getValue()).booleanValue()) {
                    ((SnapshotStateList) this.scope).clear();
                    ((MutableState) this.state).setValue(Boolean.FALSE);
                } else {
                    ((SnapshotStateList) this.scope).clear();
                    List todos = (List) ((State) this.target).getValue();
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
                // While the busy flag is true, repeat calls do nothing. It is set true before any
                // other step.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    MutableState mutableState2 = (MutableState) this.state;
                    TodoItem todo = (TodoItem) mutableState2.getValue();
                    ((MutableState) this.repo).setValue(Boolean.FALSE);
                    mutableState2.setValue(null);
                    BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodoDoneEffect(todo, (ImportViewModel) this.target, mutableState, null));
                }
                return Unit.INSTANCE;
            case 5:
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new TodoItemSyncer((State) this.target, (TodoRepository) this.repo, (TodoNotificationManager) this.state, this.selectedState).execute(c));
                return Unit.INSTANCE;
            default:
                // The menu closes before the live update is cancelled.
                this.selectedState.setValue(Boolean.FALSE);
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CancelLiveUpdateCoroutineKt.cancelLiveUpdate((TodoNotificationManager) this.state, (TodoItem) this.target, (TodoRepository) this.repo, c));
                return Unit.INSTANCE;
        }
    }
}
