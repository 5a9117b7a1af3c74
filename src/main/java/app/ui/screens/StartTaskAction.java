package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.State;

import app.backup.BackupLock;
import app.backup.BackupUiState;
import app.backup.LanDiscoveryStarter;
import app.backup.StartTransferJob;
import app.backup.TransferViewModel;

/**
 * Click action. Variant 0 is blocked by isDiscovering and starts StartTransferJob. Other variants
 * are blocked by isAdvertising and start LanDiscoveryStarter. Both require
 * checkAndRequestWifiPermission to return true.
 */
public final class StartTaskAction implements c3.a_2 {
    public final int variant;
    public final TransferViewModel viewModel;
    public final Context context;
    public final State uiState;
    public final d.m_2 launcher;

    public StartTaskAction(int variant, TransferViewModel viewModel, Context context, State uiState, d.m_2 launcher) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        G4.v0_2 mutableStateFlow;
        Object value;
        int i = this.variant;
        TransferViewModel transferViewModel = this.viewModel;
        switch (i) {
            case 0:
                if (!((BackupUiState) this.uiState.getValue()).isDiscovering) {
                    Context context = this.context;
                    if (DeviceMigrationScreen.checkAndRequestWifiPermission(this.launcher, context)) {
                        TransferViewModel.Companion.getClass();
                        // While the backup lock is held, nothing new starts. A fixed message is
                        // written into the UI state instead.
                        if (BackupLock.isOperationLocked()) {
                            // Retry until the error message is written without a concurrent update in between
                            do {
                                // Each pass reads the flow's value again, so a retry builds on the
                                // latest state rather than a stale copy.
                                mutableStateFlow = transferViewModel.uiState;
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.i(value, BackupUiState.copy$default((BackupUiState) value, false, false, null, "请先停止当前操作", 0, false, false, 0L, false, false, false, false, null, false, null, 524271)));
                        } else {
                            // The job goes into the static currentJob, so a later start replaces
                            // the reference to the earlier job.
                            TransferViewModel.currentJob = D4.D_2.x(androidx.lifecycle.c0_2.f(transferViewModel), null, null, new StartTransferJob(transferViewModel, null), 3);
                        }
                        return O2.D_2.a;
                    }
                }
                // Reached when the activity is already running or permission is missing. No state
                // changes in that case.
                break;
            default:
                if (!((BackupUiState) this.uiState.getValue()).isAdvertising) {
                    Context context2 = this.context;
                    if (DeviceMigrationScreen.checkAndRequestWifiPermission(this.launcher, context2)) {
                        TransferViewModel.Companion.getClass();
                        if (BackupLock.isOperationLocked()) {
                            do {
                                mutableStateFlow = transferViewModel.uiState;
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.i(value, BackupUiState.copy$default((BackupUiState) value, false, false, null, "请先停止当前操作", 0, false, false, 0L, false, false, false, false, null, false, null, 524271)));
                        } else {
                            TransferViewModel.currentJob = D4.D_2.x(androidx.lifecycle.c0_2.f(transferViewModel), null, null, new LanDiscoveryStarter(transferViewModel, null), 3);
                        }
                        return O2.D_2.a;
                    }
                }
                break;
        }
        return O2.D_2.a;
    }
}
