package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import app.backup.TransferViewModel;
import app.common.UnitValue;
import app.coroutine.SuspendContinuation;
import app.coroutine.impl.SuspendBlock;
import app.coroutine.intrinsics.SuspendMarker;
import app.functions.ComposeFunction2;
import app.result.ResultChecks;
import app.scope.TaskScope;

/**
 * Coroutine body that shows the message as a long toast and then resets the transfer view model.
 * It never suspends.
 */
public final class ShowToastCoroutine extends SuspendBlock implements ComposeFunction2 {
    public final Context $context;
    public final TransferViewModel $controller;
    public final String $message;

    public ShowToastCoroutine(Context context, String str, TransferViewModel transferViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$controller = transferViewModel;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ShowToastCoroutine(this.$context, this.$message, this.$controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation and runs it to the end at
        // once, returning Unit.
        ShowToastCoroutine create = (ShowToastCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the toast is shown.
        ResultChecks.throwOnFailure(result);
        Toast.makeText(this.$context, this.$message, 1).show();
        this.$controller.resetState();
        return UnitValue.instance;
    }
}
