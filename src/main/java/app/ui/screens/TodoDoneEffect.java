package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.backup.ImportViewModel;
import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import com.mt.pronto.data.model.TodoItem;

public final class TodoDoneEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState completedState;
    public final TodoItem todoItem;
    public final ImportViewModel viewModel;

    public TodoDoneEffect(TodoItem todoItem, ImportViewModel importViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.todoItem = todoItem;
        this.viewModel = importViewModel;
        this.completedState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TodoDoneEffect(this.todoItem, this.viewModel, this.completedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not used; only the continuation reaches the new copy.
        return ((TodoDoneEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        TodoItem todoItem = this.todoItem;
        if (todoItem != null) {
            ImportViewModel importViewModel = this.viewModel;
            // getClass throws NullPointerException for a null view model before anything is
            // launched.
            importViewModel.getClass();
            // Launching in viewModelScope ties the deletion to the view model's lifetime rather
            // than to the caller's scope, and this body does not wait for it to finish.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(importViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> importViewModel.deleteTodo(todoItem, c));
        }
        // The flag is reset even when the item is null, and before the launched deletion has
        // completed.
        this.completedState.setValue(Boolean.FALSE);
        return UnitValue.instance;
    }
}
