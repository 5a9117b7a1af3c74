package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import app.backup.TransferViewModel;
import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ActionCallback;
import app.functions.ComposeFunction2;
import app.result.ResultChecks;
import app.scope.TaskScope;
import app.text.StringUtils;

/**
 * Works like the plain toast body, but also runs a success callback when the message signals
 * success.
 */
public final class ToastOnSuccessCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final Context $context;
    public final TransferViewModel $controller;
    public final String $message;
    public final ActionCallback $onSuccess;

    public ToastOnSuccessCoroutine(Context context, String str, TransferViewModel transferViewModel, ActionCallback actionCallback, SuspendContinuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$controller = transferViewModel;
        this.$onSuccess = actionCallback;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ToastOnSuccessCoroutine(this.$context, this.$message, this.$controller, this.$onSuccess, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToastOnSuccessCoroutine create = (ToastOnSuccessCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        Toast.makeText(this.$context, this.$message, 1).show();
        // The controller is reset before the success callback runs, and on every path.
        this.$controller.resetState();
        // Success is judged only by the message containing the fixed marker text. Any other
        // wording skips the callback.
        if (StringUtils.contains(this.$message, "成功", false)) {
            this.$onSuccess.invoke();
        }
        return UnitValue.instance;
    }
}
