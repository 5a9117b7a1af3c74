/*
 * Coroutine body that shows the captured message as a long toast and then calls resetState on the
 * captured TransferViewModel. It runs to the end without suspending, so it finishes within its
 * first dispatch. The scope that launches it must run it on a thread with a Looper, normally the
 * Android main thread, because Toast requires one.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import app.backup.TransferViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String message;
    public final TransferViewModel state;

    public ShowToastTask(Context context, String message, TransferViewModel transferViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        this.state = transferViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowToastTask(this.context, this.message, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance through create before running it, so launching the same
        // object more than once never shares continuation state.
        return ((ShowToastTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The text comes from the captured field, so the reset below cannot change what is shown.
        Toast.makeText(this.context, this.message, Toast.LENGTH_LONG).show();
        // show only queues the toast, so resetting the state right after it does not cancel or
        // hide the toast.
        this.state.resetState();
        return Unit.INSTANCE;
    }
}
