/*
 * Coroutine body that reacts to the backup transfer UI state. When the current state holds a
 * result message, it shows that message as a long toast, asks the view model to reset its state
 * and may call the success callback. create and invoke copy the captured values into a new
 * instance for each launch and run invokeSuspend immediately.
 */
package app.ui.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import app.backup.BackupUiState;
import app.backup.TransferViewModel;

public final class ShowToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $uiState$delegate;
    public final Context $context;
    public final TransferViewModel viewModel;
    public final Function0 $onSuccess;

    public ShowToastEffect(State state, Context context, TransferViewModel transferViewModel, Function0 onSuccess, Continuation continuation) {
        super(2, continuation);
        this.$uiState$delegate = state;
        this.$context = context;
        this.viewModel = transferViewModel;
        this.$onSuccess = onSuccess;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowToastEffect(this.$uiState$delegate, this.$context, this.viewModel, this.$onSuccess, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowToastEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The message is read once into a local, so whatever resetState does to the state, the
        // check below still tests this same text.
        BackupUiState backupUiState = (BackupUiState) this.$uiState$delegate.getValue();
        String message = backupUiState.getResultMessage();
        // A null message means there is nothing to report, so no toast, reset or callback happens.
        if (message != null) {
            Toast.makeText(this.$context, message, Toast.LENGTH_LONG).show();
            this.viewModel.resetState();
            // A message reporting success also triggers the success callback
            if (StringsKt.contains(message, "成功", false)) {
                this.$onSuccess.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
