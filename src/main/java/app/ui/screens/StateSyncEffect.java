/*
 * Coroutine effect that reports the current selection-mode value to the search state's
 * onSelectionModeChange callback each time its body runs. create and invoke copy the two captured
 * references into a new instance and run the body with Unit.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.navgraph.SearchState;

public final class StateSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState searchState;
    public final MutableState selectionModeState;

    public StateSyncEffect(SearchState searchState, MutableState selectionModeState, Continuation continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.selectionModeState = selectionModeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateSyncEffect(this.searchState, this.selectionModeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSyncEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state is read when the body runs, so the callback gets the value at that moment; a
        // null in the state is passed on as null and a non-Boolean fails the cast.
        this.searchState.getOnSelectionModeChange().invoke((Boolean) this.selectionModeState.getValue());
        return Unit.INSTANCE;
    }
}
