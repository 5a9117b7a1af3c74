/*
 * A suspend block that reports the current index to onIndexChanged when the visibility state is
 * true and the index differs from target. It finishes without suspending. create builds a fresh
 * copy bound to the new continuation, and invoke runs that copy with the unit value.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.common.UnitValue;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class SelectionChangeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int target;
    public final Function1 onIndexChanged;
    public final MutableState visible;
    public final State index;

    public SelectionChangeEffect(int target, Function1 onIndexChanged, MutableState visible, State index, Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.onIndexChanged = onIndexChanged;
        this.visible = visible;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionChangeEffect(target, onIndexChanged, visible, index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectionChangeEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Example: with target 3, visible true and index 5, onIndexChanged receives 5; with index
        // 3, or with visible false, nothing is called.
        if (((Boolean) visible.getValue()).booleanValue() && ((Number) index.getValue()).intValue() != target) {
            onIndexChanged.invoke(new Integer(((Number) index.getValue()).intValue()));
        }
        return UnitValue.instance;
    }
}
