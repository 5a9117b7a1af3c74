package app.ui.screens;

import com.mt.pronto.data.backup.BackupData;
import com.mt.pronto.data.model.Group;
import com.mt.pronto.data.model.TodoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.backup.ImportSelectionState;
import app.backup.TransferViewModel;
import c3.a_2;

public final class SelectAllAction implements a_2 {
    public final int kind;

    /**
     * When true, the dialog call replaces any selection change.
     */
    public final boolean selectAll;

    public final TransferViewModel viewModel;

    public SelectAllAction(boolean selectAll, TransferViewModel transferViewModel, int kind) {
        this.kind = kind;
        this.selectAll = selectAll;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TransferViewModel transferViewModel = this.viewModel;
                if (this.selectAll) {
                    transferViewModel.hideDialog();
                } else {
                    // select the backup's groups that are not present yet, plus the updated ones
                    G4.v0_2 stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set newGroupIds;
                    // Each pass reads the current value again, so the id set is always built from
                    // the latest state.
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData backupData = importSelectionState.edamVersion;
                        Iterable groups;
                        if (backupData != null && (groups = backupData.groups) != null) {
                            ArrayList newGroups = new ArrayList<>();
                            for (Object obj : groups) {
                                String id = ((Group) obj).getId();
                                // Example: groups g1, g2 and g3 with existingGroupIds {g2} keep g1
                                // and g3.
                                if (!importSelectionState.existingGroupIds.contains(id)) {
                                    newGroups.add(obj);
                                }
                            }
                            ArrayList ids = new ArrayList<>(P2.v.Y(newGroups, 10));
                            Iterator it = newGroups.iterator();
                            while (it.hasNext()) {
                                ids.add(((Group) it.next()).getId());
                            }
                            newGroupIds = P2.u.e1(ids);
                        } else {
                            // Used when edamVersion or its group list is null.
                            newGroupIds = P2.E_2.d;
                        }
                    } while (!stateFlow.i(value, ImportSelectionState.copy$default(importSelectionState, false, null, null, null, P2.O_2.V(newGroupIds, (Iterable) importSelectionState.hasUpdatedGroupIds), null, null, null, null, null, 1007)));
                }
                return O2.D_2.a;
            }
            default: {
                TransferViewModel transferViewModel = this.viewModel;
                if (this.selectAll) {
                    transferViewModel.showDialog();
                } else {
                    // select the backup's todos that are not present yet, plus the updated ones
                    G4.v0_2 stateFlow;
                    Object value;
                    ImportSelectionState importSelectionState;
                    Set newTodoIds;
                    do {
                        stateFlow = transferViewModel.dialogState;
                        value = stateFlow.getValue();
                        importSelectionState = (ImportSelectionState) value;
                        BackupData backupData = importSelectionState.edamVersion;
                        Iterable todos;
                        if (backupData != null && (todos = backupData.todos) != null) {
                            ArrayList newTodos = new ArrayList<>();
                            for (Object obj : todos) {
                                String id = ((TodoItem) obj).getId();
                                if (!importSelectionState.existingTodoIds.contains(id)) {
                                    newTodos.add(obj);
                                }
                            }
                            ArrayList ids = new ArrayList<>(P2.v.Y(newTodos, 10));
                            Iterator it = newTodos.iterator();
                            while (it.hasNext()) {
                                ids.add(((TodoItem) it.next()).getId());
                            }
                            newTodoIds = P2.u.e1(ids);
                        } else {
                            newTodoIds = P2.E_2.d;
                        }
                    } while (!stateFlow.i(value, ImportSelectionState.copy$default(importSelectionState, false, null, null, P2.O_2.V(newTodoIds, (Iterable) importSelectionState.hasUpdatedTodoIds), null, null, null, null, null, null, 1015)));
                }
                return O2.D_2.a;
            }
        }
    }
}
