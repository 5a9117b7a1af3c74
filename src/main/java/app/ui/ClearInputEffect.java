/*
 * Coroutine body that, when its flag is set, empties a Compose snapshot list and resets a text
 * state to an empty string. create copies the three captured values into a fresh instance bound to
 * a new continuation, and invokeSuspend does the work; invoke chains the two and returns the unit
 * value without suspending.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ClearInputEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read on each run; when false, invokeSuspend changes nothing and just returns the unit value.
     */
    public final boolean clearOnStart;
    public final SnapshotStateList items;
    public final MutableState inputState;

    public ClearInputEffect(boolean flag, SnapshotStateList itemList, MutableState iState,
                            Continuation continuation) {
        super(2, continuation);
        this.clearOnStart = flag;
        this.items = itemList;
        this.inputState = iState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearInputEffect inputEffect = new ClearInputEffect(this.clearOnStart, this.items,
                this.inputState, continuation);
        return inputEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A fresh copy is made per call so each run has its own continuation, while still sharing
        // the same list and state objects.
        ClearInputEffect inputEffect = (ClearInputEffect) create(scope, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        inputEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object o = result;
        // Rethrows if the resumed value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(o);
        if (this.clearOnStart) {
            this.items.clear();
            this.inputState.setValue("");
        }
        UnitValue unitValue = UnitValue.instance;
        return unitValue;
    }
}
