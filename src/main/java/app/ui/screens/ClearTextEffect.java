/*
 * Coroutine effect that empties the text held in textState whenever the search state says search
 * is not shown, and leaves the text untouched while it is shown. create copies the two captured
 * references into a new instance bound to the given continuation, and invoke builds that instance
 * and runs its body with Unit.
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

public final class ClearTextEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState searchState;
    public final MutableState textState;

    public ClearTextEffect(SearchState searchState, MutableState textState, Continuation continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.textState = textState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearTextEffect(this.searchState, this.textState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearTextEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed resume result; the body never suspends, so it returns
        // Unit straight away.
        ResultKt.throwOnFailure(result);
        if (!this.searchState.getShowSearch()) {
            this.textState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
