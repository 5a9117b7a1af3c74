package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.common.UnitValue;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import async.TaskScope;
import kotlin.jvm.functions.Function2;
import continuations.TaskContinuation;
import results.ResultChecks;

/**
 * Effect body that clears the list and the input text once, only when clearOnStart is set. It
 * never suspends.
 */
public final class ClearInputEffect extends SuspendBlock implements Function2 {
    public final boolean clearOnStart;
    public final SnapshotStateList items;
    public final MutableState inputState;

    public ClearInputEffect(boolean flag, SnapshotStateList itemList, MutableState iState,
                            TaskContinuation continuation) {
        super(2, continuation);
        this.clearOnStart = flag;
        this.items = itemList;
        this.inputState = iState;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        // Each run gets a fresh copy bound to its own continuation. The scope argument is not
        // stored.
        ClearInputEffect inputEffect = new ClearInputEffect(this.clearOnStart, this.items,
                this.inputState, continuation);
        return inputEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        ClearInputEffect inputEffect = (ClearInputEffect) create(scope, (TaskContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        inputEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        Object o = result;
        // A failed result is rethrown before any state is touched.
        ResultChecks.throwIfFailure(o);
        // When clearOnStart is false, the effect finishes without changing anything.
        if (this.clearOnStart) {
            this.items.clear();
            this.inputState.setValue("");
        }
        UnitValue unitValue = UnitValue.instance;
        return unitValue;
    }
}
