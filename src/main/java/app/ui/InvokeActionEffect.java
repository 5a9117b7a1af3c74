/*
 * Runs a stored Function0 once each time it is started as a coroutine body with a CoroutineScope.
 * It follows the suspend-lambda shape, in which invoke builds a fresh copy through create and runs
 * invokeSuspend on it directly.
 */
package app.ui;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeActionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public InvokeActionEffect(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped and only the action carries over, so every copy runs the same
        // function.
        return new InvokeActionEffect(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        InvokeActionEffect invokeActionEffect = (InvokeActionEffect) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        invokeActionEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The action runs on the calling thread without suspending, and its return value is
        // discarded.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
