/*
 * Coroutine body that reports the selected index through onIndexChange when the state no longer
 * matches the index captured at launch. For example, with index 2 and state 3 it calls
 * onIndexChange(3); with state 2 it does nothing. It runs to completion without suspending.
 */
package ui.glass;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class IndexChangeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final Function1 onIndexChange;
    public final MutableIntState selectedIndexState;

    public IndexChangeEffect(int index, Function1 onIndexChange, MutableIntState selectedIndexState, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.onIndexChange = onIndexChange;
        this.selectedIndexState = selectedIndexState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new IndexChangeEffect(this.index, this.onIndexChange, this.selectedIndexState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance per run and executes its body at once; the result of
        // invokeSuspend is not used.
        IndexChangeEffect effect = (IndexChangeEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Comparing first avoids reporting a value the caller already holds.
        if (this.selectedIndexState.getIntValue() != this.index) {
            int intValue = this.selectedIndexState.getIntValue();
            // Reports the state's current value, not the captured index, boxed as an Integer.
            this.onIndexChange.invoke(Integer.valueOf(intValue));
        }
        return Unit.INSTANCE;
    }
}
