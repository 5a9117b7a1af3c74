/*
 * Coroutine body that shows a message as a long toast, resets the transfer controller and runs a
 * success callback only when the message contains a fixed marker text. create copies the four
 * captures into a new instance for the given continuation; invoke runs that copy once without
 * suspending, returning Unit.
 */
package app.ui.screens;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import app.backup.TransferViewModel;
import app.common.UnitValue;

public final class ToastOnSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final TransferViewModel $controller;
    public final String $message;
    public final Function0 $onSuccess;

    public ToastOnSuccessCoroutine(Context context, String str, TransferViewModel transferViewModel, Function0 actionCallback, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$controller = transferViewModel;
        this.$onSuccess = actionCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToastOnSuccessCoroutine(this.$context, this.$message, this.$controller, this.$onSuccess, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToastOnSuccessCoroutine create = (ToastOnSuccessCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Toast.makeText(this.$context, this.$message, Toast.LENGTH_LONG).show();
        // Runs whether or not the callback follows, so the controller is reset for every message.
        this.$controller.resetState();
        // The match is case-sensitive and may sit anywhere in the message; a message without the
        // marker shows the toast and resets but never calls onSuccess.
        if (StringsKt.contains(this.$message, "成功", false)) {
            this.$onSuccess.invoke();
        }
        return UnitValue.instance;
    }
}
