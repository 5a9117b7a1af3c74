package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.mt.pronto.data.model.TodoCategory;
import com.mt.pronto.data.model.TodoItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TodoItemStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State todoState;
    public final MutableState titleState;
    public final MutableState descriptionState;
    public final MutableState isNewFlag;
    public final MutableState isEditingFlag;
    public final MutableState categoryState;
    public final MutableState imagePathState;

    public TodoItemStateSync(State todoState, MutableState titleState, MutableState descriptionState, MutableState isNewFlag, MutableState isEditingFlag, MutableState categoryState, MutableState imagePathState, Continuation completion) {
        super(2, completion);
        this.todoState = todoState;
        this.titleState = titleState;
        this.descriptionState = descriptionState;
        this.isNewFlag = isNewFlag;
        this.isEditingFlag = isEditingFlag;
        this.categoryState = categoryState;
        this.imagePathState = imagePathState;
    }

    @Override
    public final Continuation create(Object p2, Continuation completion) {
        return new TodoItemStateSync(this.todoState, this.titleState, this.descriptionState, this.isNewFlag, this.isEditingFlag, this.categoryState, this.imagePathState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create passes the same seven states to the new instance, which then runs the body once
        // with Unit.
        return ((TodoItemStateSync) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure. Otherwise the body runs straight through,
        // since nothing in it suspends.
        ResultKt.throwOnFailure(obj);
        TodoItem byId = (TodoItem) this.todoState.getValue();
        if (byId != null) {
            MutableState mutableState = this.titleState;
            String title = byId.getTitle();
            mutableState.setValue(title);
            MutableState mutableState2 = this.descriptionState;
            String description = byId.getDescription();
            // A missing description becomes an empty string, so this path never writes null into
            // the description state.
            if (description == null) {
                description = "";
            }
            mutableState2.setValue(description);
            // Example: new true and editing true skip the write. New true with editing false, or
            // new false with either editing value, overwrite the category.
            if (!((Boolean) this.isNewFlag.getValue()).booleanValue() || !((Boolean) this.isEditingFlag.getValue()).booleanValue()) {
                TodoCategory categoryEnum = byId.getCategoryEnum();
                this.categoryState.setValue(categoryEnum);
            }
            this.imagePathState.setValue(byId.getImagePath());
        }
        return Unit.INSTANCE;
    }
}
