/*
 * Coroutine effect that, when the search state asks to cancel selection, empties the selected id
 * set, switches selection mode off and then calls the search state's onCancelSelection callback.
 * When that request flag is false it changes nothing. create and invoke copy the captured
 * references into a new instance and run its body with Unit.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.navgraph.SearchState;

public final class ResetSelectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState searchState;
    public final MutableState selectedIdsState;
    public final MutableState selectionModeState;

    public ResetSelectionEffect(SearchState searchState, MutableState selectedIdsState, MutableState selectionModeState, Continuation continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.selectedIdsState = selectedIdsState;
        this.selectionModeState = selectionModeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetSelectionEffect(this.searchState, this.selectedIdsState, this.selectionModeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSelectionEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SearchState searchState = this.searchState;
        // The flag is read when the body runs, not when the effect is built.
        if (searchState.getCancelSelection()) {
            this.selectedIdsState.setValue(SetsKt.emptySet());
            this.selectionModeState.setValue(Boolean.FALSE);
            // The callback runs only after both states are reset, so anything it reads from them
            // already sees no selection.
            searchState.getOnCancelSelection().invoke();
        }
        return Unit.INSTANCE;
    }
}
