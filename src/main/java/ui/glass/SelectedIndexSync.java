/*
 * Coroutine body that brings the selected index state and the tab state in line with the captured
 * index. When they differ, it writes the state first and then settles the tabs at that index; when
 * they match, it does nothing, so running it again is harmless.
 */
package ui.glass;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class SelectedIndexSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final LiquidTabsState tabState;
    public final MutableIntState selectedIndexState;

    public SelectedIndexSync(int index, LiquidTabsState tabState, MutableIntState selectedIndexState, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.tabState = tabState;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SelectedIndexSync(this.index, this.tabState, this.selectedIndexState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectedIndexSync sync = (SelectedIndexSync) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Index 1 with state 0 sets the state to 1, then calls settle(1.0f).
        if (this.index != this.selectedIndexState.getIntValue()) {
            this.selectedIndexState.setIntValue(this.index);
            // The int index is converted to a float position for settle.
            this.tabState.settle((float) this.index);
        }
        return Unit.INSTANCE;
    }
}
