/*
 * Coroutine body that shows a message as a long toast and then resets the transfer controller's
 * state. create copies context, message and controller into a new instance for the given
 * continuation; invoke builds that copy and runs its body once, synchronously, returning Unit.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import app.backup.TransferViewModel;
import app.common.UnitValue;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final TransferViewModel $controller;
    public final String $message;

    public ShowToastCoroutine(Context context, String str, TransferViewModel transferViewModel, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$controller = transferViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastCoroutine(this.$context, this.$message, this.$controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowToastCoroutine create = (ShowToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value is rethrown here, so neither the toast nor the reset happens.
        ResultKt.throwOnFailure(result);
        // The toast is shown before the reset, so the message is queued whatever resetState does
        // to the controller.
        Toast.makeText(this.$context, this.$message, Toast.LENGTH_LONG).show();
        this.$controller.resetState();
        return UnitValue.instance;
    }
}
