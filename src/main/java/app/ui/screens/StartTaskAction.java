/*
 * Click action for the device migration screen that starts one of two LAN transfer jobs on the
 * TransferViewModel. Variant 0 acts only while the UI state is not discovering and launches
 * StartTransferJob; any other variant acts only while not advertising and launches
 * LanDiscoveryStarter. Each path first needs checkAndRequestWifiPermission to return true, then
 * either posts a stop-first message when BackupLock reports an operation in progress or launches
 * the job in the view model's scope.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.State;

import app.backup.BackupLock;
import app.backup.BackupUiState;
import app.backup.BackupUiStateKt;
import app.backup.LanDiscoveryStarter;
import app.backup.StartTransferJob;
import app.backup.TransferViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;

public final class StartTaskAction implements Function0 {
    /**
     * 0 selects the discovery-guarded path; every other value selects the advertising-guarded one.
     */
    public final int variant;
    public final TransferViewModel viewModel;
    public final Context context;
    public final State uiState;
    public final DeviceScanner launcher;

    public StartTaskAction(int variant, TransferViewModel viewModel, Context context, State uiState, DeviceScanner launcher) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        int i = this.variant;
        TransferViewModel transferViewModel = this.viewModel;
        switch (i) {
            case 0:
                if (!((BackupUiState) this.uiState.getValue()).isDiscovering()) {
                    Context context = this.context;
                    // When the permission check returns false, nothing else happens here and the
                    // action just returns.
                    if (DeviceMigrationScreenKt.checkAndRequestWifiPermission(this.launcher, context)) {
                        TransferViewModel.Companion.getClass();
                        // While BackupLock reports an operation in progress no job is launched;
                        // instead the message, roughly please stop the current operation first, is
                        // applied to the latest state value.
                        if (BackupLock.isOperationLocked()) {
                            // Retry until the error message is written without a concurrent update in between
                            do {
                                mutableStateFlow = transferViewModel.uiState;
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.compareAndSet(value, BackupUiStateKt.withResultMessage((BackupUiState) value, "请先停止当前操作")));
                        } else {
                            // currentJob is a static field, so the new Job replaces whatever
                            // reference it held before; the earlier job is not cancelled here.
                            TransferViewModel.currentJob = BuildersKt.launch(ViewModelKt.getViewModelScope(transferViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartTransferJob(transferViewModel, null));
                        }
                        return Unit.INSTANCE;
                    }
                }
                break;
            default:
                if (!((BackupUiState) this.uiState.getValue()).isAdvertising()) {
                    Context context2 = this.context;
                    if (DeviceMigrationScreenKt.checkAndRequestWifiPermission(this.launcher, context2)) {
                        TransferViewModel.Companion.getClass();
                        if (BackupLock.isOperationLocked()) {
                            // This branch writes the same message under the same lock rule as
                            // variant 0.
                            do {
                                mutableStateFlow = transferViewModel.uiState;
                                value = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.compareAndSet(value, BackupUiStateKt.withResultMessage((BackupUiState) value, "请先停止当前操作")));
                        } else {
                            TransferViewModel.currentJob = BuildersKt.launch(ViewModelKt.getViewModelScope(transferViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanDiscoveryStarter(transferViewModel, null));
                        }
                        return Unit.INSTANCE;
                    }
                }
                break;
        }
        // Every path, including a skipped or blocked start, returns Unit.
        return Unit.INSTANCE;
    }
}
