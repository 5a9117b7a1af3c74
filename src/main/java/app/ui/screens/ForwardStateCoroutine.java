/*
 * Coroutine body that pushes the current value of a boolean state into the search state's
 * selection-mode callback. create rebinds the captured search state and state holder to a new
 * continuation; invoke builds that copy and runs its body once without suspending, returning Unit.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

import app.common.UnitValue;
import app.navgraph.SearchState;

public final class ForwardStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $model;
    public final State $selectAllAsState;

    public ForwardStateCoroutine(SearchState searchState, State state, Continuation continuation) {
        super(2, continuation);
        this.$model = searchState;
        this.$selectAllAsState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForwardStateCoroutine(this.$model, this.$selectAllAsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardStateCoroutine create = (ForwardStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The value is read when the body runs, not when the coroutine is created, so the callback
        // gets the latest flag; the cast assumes the state holds a Boolean.
        this.$model.getOnSelectionModeChange().invoke((Boolean) this.$selectAllAsState.getValue());
        return UnitValue.instance;
    }
}
