/*
 * Suspend block that, unless consumeFlag reports the pending state as already handled, sets one of
 * two Compose states to true, chosen by whether the settings store still needs agreement. The
 * pending and connected states are shared with whoever created the block, and create passes them
 * to each new copy in the same order.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.ProntoApp;

import ai.todo.analysis.AgreementStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.common.UnitValue;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import static app.ui2.AppRootFlagsKt.consumeFlag;

public final class ConnectionCheckEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProntoApp app;
    public final MutableState connectedState;
    public final MutableState pendingState;

    public ConnectionCheckEffect(Continuation continuation, MutableState mutableState, MutableState mutableState2, ProntoApp prontoApp) {
        super(2, continuation);
        this.app = prontoApp;
        this.pendingState = mutableState;
        this.connectedState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionCheckEffect(continuation, this.pendingState, this.connectedState, this.app);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionCheckEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.pendingState;
        // When consumeFlag returns true nothing changes; otherwise exactly one state becomes true.
        // Example: needsAgreement() true sets connectedState and leaves pendingState as it was.
        if (!consumeFlag(mutableState)) {
            if (this.app.getSettingsStore().needsAgreement()) {
                this.connectedState.setValue(Boolean.TRUE);
            } else {
                mutableState.setValue(Boolean.TRUE);
            }
        }
        return UnitValue.instance;
    }
}
