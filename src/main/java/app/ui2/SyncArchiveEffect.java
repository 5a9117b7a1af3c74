/*
 * Suspend block that consumes a pending flag. When the flag is true it copies the app's current
 * update info, if any, into archiveState, marks doneFlag true and then resets the pending flag.
 * The three Compose states are shared with the creator, and create passes them to each new copy in
 * constructor order.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.ProntoApp;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.update.AppUpdateInfo;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class SyncArchiveEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState archiveState;
    public final MutableState doneFlag;
    public final ProntoApp app;
    public final MutableState pendingFlag;

    public SyncArchiveEffect(Continuation continuation, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ProntoApp prontoApp) {
        super(2, continuation);
        this.pendingFlag = mutableState;
        this.app = prontoApp;
        this.archiveState = mutableState2;
        this.doneFlag = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncArchiveEffect(continuation, this.pendingFlag, this.archiveState, this.doneFlag, this.app);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncArchiveEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.pendingFlag;
        // A false pending flag makes the whole run a no-op.
        if ((Boolean) mutableState.getValue()) {
            AppUpdateInfo value = (AppUpdateInfo) this.app.getUpdateInfo().getValue();
            // With no update info, nothing is copied, but the pending flag below is still cleared.
            if (value != null) {
                this.archiveState.setValue(value);
                // doneFlag is written only while it is false, so a value that is already true is
                // left as it is.
                if (!(Boolean) this.doneFlag.getValue()) {
                    this.doneFlag.setValue(Boolean.TRUE);
                }
            }
            // Cleared whether or not update info was present, so the next run does nothing until
            // the flag is set again. Example: pending true with null info leaves only pendingFlag
            // changed, now false.
            mutableState.setValue(Boolean.FALSE);
        }
        return UnitValue.instance;
    }
}
