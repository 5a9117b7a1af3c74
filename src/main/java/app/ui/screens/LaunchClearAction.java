/*
 * Starts a backup coroutine through CoroutineLauncher in a scope obtained from the view model,
 * then clears resultState. Kind 0 starts DeleteBackupEntry and any other kind starts
 * BackupRestorer, both with the same view model and SavedBackup.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.backup.BackupRestorer;
import app.backup.DeleteBackupEntry;
import app.backup.TransferViewModel;
import app.backup2.SavedBackup;
import app.common.UnitValue;
import coroutines.CoroutineLauncher;
import functions.ActionCallback;

// Launches a backup job in the view model's scope and clears the result state.
public final class LaunchClearAction implements ActionCallback {
    public final int kind;
    public final TransferViewModel viewModel;
    public final SavedBackup navigator;
    public final MutableState resultState;

    public LaunchClearAction(TransferViewModel viewModel, SavedBackup navigator, MutableState resultState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.resultState = resultState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                CoroutineLauncher.launch$default(androidx.lifecycle.c0_2.f(viewModel), null, null, new DeleteBackupEntry(viewModel, navigator, null), 3);
                // In both kinds the state is nulled on the same path as the launch, so each run of
                // the callback clears the result whichever job was started.
                resultState.setValue(null);
                return UnitValue.instance;
            }
            default: {
                CoroutineLauncher.launch$default(androidx.lifecycle.c0_2.f(viewModel), null, null, new BackupRestorer(viewModel, navigator, null), 3);
                resultState.setValue(null);
                return UnitValue.instance;
            }
        }
    }
}
