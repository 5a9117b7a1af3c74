package app.ui.screens;

import androidx.compose.runtime.State;

import app.backup.ImportBackup;
import app.backup.ImportSelectionState;
import app.backup.TransferViewModel;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.mt.pronto.data.backup.BackupData;
import com.mt.pronto.data.backup.BackupManifest;
import com.mt.pronto.data.model.Group;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class BackupSyncAction implements Function0<kotlin.Unit> {
    public final int kind;

    public final TransferViewModel viewModel;

    /**
     * Read-only view of the selection, used to pick a branch; all writes go to
     * viewModel.dialogState instead.
     */
    public final State uiState;

    public BackupSyncAction(TransferViewModel transferViewModel, State state, int kind) {
        this.kind = kind;
        this.viewModel = transferViewModel;
        this.uiState = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0: {
                BackupData backupData = ((ImportSelectionState) this.uiState.getValue()).getBackupData();
                TransferViewModel transferViewModel = this.viewModel;
                List list;
                // Only counts are compared. With 3 groups and 3 selected ids,
                // toggleSelectAll(GROUP) is called. With 2 selected, or with no backup or group
                // list, the loop below writes every group id.
                if (backupData != null && (list = backupData.getGroups()) != null && ((ImportSelectionState) this.uiState.getValue()).getSelectedGroupIds().size() == list.size()) {
                    transferViewModel.toggleSelectAll(TransferViewModel.ImportType.GROUP);
                } else {
                    // select every group of the backup
                    MutableStateFlow stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set allGroupIds;
                    // If compareAndSet fails because another writer replaced the state, the loop
                    // reads the fresh value and rebuilds the id set from it before trying again.
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData currentData = importSelectionState.getBackupData();
                        Iterable groups;
                        if (currentData != null && (groups = currentData.getGroups()) != null) {
                            ArrayList groupIds = new ArrayList<>();
                            for (Group group : (Iterable<Group>) groups) {
                                groupIds.add(group.getId());
                            }
                            // Turning the ids into a set drops repeated ids, so 3 groups with ids
                            // a, a, b give {a, b}.
                            allGroupIds = kotlin.collections.CollectionsKt.toSet(groupIds);
                        } else {
                            // With no backup data or no group list, the empty set is
                            // written instead.
                            allGroupIds = kotlin.collections.SetsKt.emptySet();
                        }
                    } while (!stateFlow.compareAndSet(value, importSelectionState.copy(importSelectionState.isLoading(), importSelectionState.getManifest(), importSelectionState.getBackupData(), importSelectionState.getSelectedTodoIds(), allGroupIds, importSelectionState.getExistingTodoIds(), importSelectionState.getExistingGroupIds(), importSelectionState.getHasUpdatedTodoIds(), importSelectionState.getHasUpdatedGroupIds(), importSelectionState.getStrategy())));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                BackupData backupData = ((ImportSelectionState) this.uiState.getValue()).getBackupData();
                TransferViewModel transferViewModel = this.viewModel;
                List list;
                if (backupData != null && (list = backupData.getTodos()) != null && ((ImportSelectionState) this.uiState.getValue()).getSelectedTodoIds().size() == list.size()) {
                    transferViewModel.toggleSelectAll(TransferViewModel.ImportType.TODO);
                } else {
                    // select every todo of the backup
                    MutableStateFlow stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set allTodoIds;
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData currentData = importSelectionState.getBackupData();
                        Iterable todos;
                        if (currentData != null && (todos = currentData.getTodos()) != null) {
                            ArrayList todoIds = new ArrayList<>();
                            for (TodoItem todoItem : (Iterable<TodoItem>) todos) {
                                todoIds.add(todoItem.getId());
                            }
                            allTodoIds = kotlin.collections.CollectionsKt.toSet(todoIds);
                        } else {
                            allTodoIds = kotlin.collections.SetsKt.emptySet();
                        }
                    } while (!stateFlow.compareAndSet(value, importSelectionState.copy(importSelectionState.isLoading(), importSelectionState.getManifest(), importSelectionState.getBackupData(), allTodoIds, importSelectionState.getSelectedGroupIds(), importSelectionState.getExistingTodoIds(), importSelectionState.getExistingGroupIds(), importSelectionState.getHasUpdatedTodoIds(), importSelectionState.getHasUpdatedGroupIds(), importSelectionState.getStrategy())));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Nothing happens when both selections are empty.
                if (!((Collection) ((ImportSelectionState) this.uiState.getValue()).getSelectedTodoIds()).isEmpty() || !((Collection) ((ImportSelectionState) this.uiState.getValue()).getSelectedGroupIds()).isEmpty()) {
                    TransferViewModel transferViewModel = this.viewModel;
                    // The backup and manifest are read again from dialogState, not from uiState,
                    // and the same snapshot is handed to ImportBackup.
                    ImportSelectionState importSelectionState = (ImportSelectionState) transferViewModel.dialogState.getValue();
                    BackupData backupData = importSelectionState.getBackupData();
                    if (backupData != null) {
                        BackupManifest backupManifest = importSelectionState.getManifest();
                        if (backupManifest != null) {
                            // The job runs in the view model's viewModelScope. If the backup data
                            // or the manifest is null, no job is launched and the click has no
                            // effect.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(transferViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImportBackup(transferViewModel, backupManifest, backupData, importSelectionState, null));
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
