package app.ui.screens;

import androidx.compose.runtime.State;

import app.backup.ImportBackup;
import app.backup.ImportSelectionState;
import app.backup.TransferViewModel;
import c3.a_2;
import com.mt.pronto.data.backup.BackupData;
import com.mt.pronto.data.backup.BackupManifest;
import com.mt.pronto.data.model.Group;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class BackupSyncAction implements a_2 {
    public final int kind;

    public final TransferViewModel viewModel;

    public final State uiState;

    public BackupSyncAction(TransferViewModel transferViewModel, State state, int kind) {
        this.kind = kind;
        this.viewModel = transferViewModel;
        this.uiState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BackupData backupData = ((ImportSelectionState) this.uiState.getValue()).edamVersion;
                TransferViewModel transferViewModel = this.viewModel;
                List list;
                // Only the counts are compared, not the ids. With 3 backup groups and 3 selected
                // this calls hideDialog; with 2 selected it selects all 3. An empty group list
                // with nothing selected also takes the first branch.
                if (backupData != null && (list = backupData.groups) != null && ((ImportSelectionState) this.uiState.getValue()).selectedGroupIds.size() == list.size()) {
                    transferViewModel.hideDialog();
                } else {
                    // select every group of the backup
                    G4.v0_2 stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set allGroupIds;
                    // Each retry re-reads dialogState and rebuilds the id set from that value. The
                    // written copy is always derived from the value passed as the first argument
                    // to i.
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData currentData = importSelectionState.edamVersion;
                        Iterable groups;
                        if (currentData != null && (groups = currentData.groups) != null) {
                            ArrayList groupIds = new ArrayList<>(P2.v.Y(groups, 10));
                            for (Group group : (Iterable<Group>) groups) {
                                groupIds.add(group.getId());
                            }
                            allGroupIds = P2.u.e1(groupIds);
                        } else {
                            // With no backup data or no group list, the fallback P2.E_2.d is
                            // written instead.
                            allGroupIds = P2.E_2.d;
                        }
                    } while (!stateFlow.i(value, ImportSelectionState.copy$default(importSelectionState, false, null, null, null, allGroupIds, null, null, null, null, null, 1007)));
                }
                return O2.D_2.a;
            }
            case 1: {
                // The check reads uiState, but the update below reads viewModel.dialogState.
                BackupData backupData = ((ImportSelectionState) this.uiState.getValue()).edamVersion;
                TransferViewModel transferViewModel = this.viewModel;
                List list;
                if (backupData != null && (list = backupData.todos) != null && ((ImportSelectionState) this.uiState.getValue()).selectedTodoIds.size() == list.size()) {
                    transferViewModel.showDialog();
                } else {
                    // select every todo of the backup
                    G4.v0_2 stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set allTodoIds;
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData currentData = importSelectionState.edamVersion;
                        Iterable todos;
                        if (currentData != null && (todos = currentData.todos) != null) {
                            ArrayList todoIds = new ArrayList<>(P2.v.Y(todos, 10));
                            for (TodoItem todoItem : (Iterable<TodoItem>) todos) {
                                todoIds.add(todoItem.getId());
                            }
                            allTodoIds = P2.u.e1(todoIds);
                        } else {
                            allTodoIds = P2.E_2.d;
                        }
                    } while (!stateFlow.i(value, ImportSelectionState.copy$default(importSelectionState, false, null, null, allTodoIds, null, null, null, null, null, null, 1015)));
                }
                return O2.D_2.a;
            }
            default:
                if (!((Collection) ((ImportSelectionState) this.uiState.getValue()).selectedTodoIds).isEmpty() || !((Collection) ((ImportSelectionState) this.uiState.getValue()).selectedGroupIds).isEmpty()) {
                    TransferViewModel transferViewModel = this.viewModel;
                    ImportSelectionState importSelectionState = (ImportSelectionState) transferViewModel.dialogState.getValue();
                    BackupData backupData = importSelectionState.edamVersion;
                    if (backupData != null) {
                        BackupManifest backupManifest = importSelectionState.manifest;
                        if (backupManifest != null) {
                            // The ImportSelectionState snapshot read just above is passed along
                            // with the data.
                            D4.D_2.x(androidx.lifecycle.c0_2.f(transferViewModel), null, null, new ImportBackup(transferViewModel, backupManifest, backupData, importSelectionState, null), 3);
                        }
                    }
                }
                return O2.D_2.a;
        }
    }
}
