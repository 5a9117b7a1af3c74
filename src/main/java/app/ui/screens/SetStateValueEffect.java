/*
 * Coroutine body that copies a captured string into a MutableState and finishes without
 * suspending. create returns a fresh copy bound to the new continuation. invoke builds that copy
 * and runs invokeSuspend on it at once, so each launch works on its own instance while writing to
 * the same state object.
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

public final class SetStateValueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $value;
    public final MutableState state;

    public SetStateValueEffect(String value, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetStateValueEffect(this.$value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetStateValueEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the state is touched, so the write happens
        // only on a normal start.
        ResultKt.throwOnFailure(result);
        this.state.setValue(this.$value);
        return Unit.INSTANCE;
    }
}
