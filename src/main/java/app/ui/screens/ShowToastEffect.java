package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import app.backup.BackupUiState;
import app.backup.TransferViewModel;

/**
 * Effect body that reacts to the latest backup UI state. It reads the state once per run and does
 * nothing when no result message is present.
 */
public final class ShowToastEffect extends U2.i_2 implements c3.n_2 {
    public final State $uiState$delegate;
    public final Context $context;
    public final TransferViewModel viewModel;
    public final c3.a_2 $onSuccess;

    public ShowToastEffect(State state, Context context, TransferViewModel transferViewModel, c3.a_2 onSuccess, S2.c_2 continuation) {
        super(2, continuation);
        this.$uiState$delegate = state;
        this.$context = context;
        this.viewModel = transferViewModel;
        this.$onSuccess = onSuccess;
    }

    /**
     * create ignores its first argument; each run gets a fresh copy holding the same state,
     * context, view model and callback.
     */
    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new ShowToastEffect(this.$uiState$delegate, this.$context, this.viewModel, this.$onSuccess, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowToastEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        BackupUiState backupUiState = (BackupUiState) this.$uiState$delegate.getValue();
        String message = backupUiState.resultMessage;
        if (message != null) {
            // Length 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.$context, message, 1).show();
            // The state is reset for every message, failures included, before the success check.
            this.viewModel.resetState();
            // A message reporting success also triggers the success callback
            if (t4.k_2.E(message, "成功", false)) {
                this.$onSuccess.invoke();
            }
        }
        return O2.D_2.a;
    }
}
