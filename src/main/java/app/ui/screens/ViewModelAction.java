package app.ui.screens;

import app.backup.ImportViewModel;
import app.backup.LoadTodosCoroutine;
import app.common.UnitValue;
import app.functions.ActionCallback;
import app.scope.CoroutineLauncher;

public final class ViewModelAction implements ActionCallback {
    public final int kind;
    public final ImportViewModel viewModel;

    public ViewModelAction(ImportViewModel importViewModel, int i) {
        this.kind = i;
        this.viewModel = importViewModel;
    }

    @Override
    public final Object invoke() {
        // kind 0 clears the selection, any other kind reloads the todos in the view model's scope
        switch (this.kind) {
            case 0:
                this.viewModel.clearSelection();
                return UnitValue.instance;
            default:
                ImportViewModel viewModel = this.viewModel;
                // launch returns at once, and LoadTodosCoroutine runs later in the scope that
                // c0_2.f gives for this view model, so the reload may finish after invoke returns.
                CoroutineLauncher.launch(androidx.lifecycle.c0_2.f(viewModel), null, null, new LoadTodosCoroutine(viewModel, null), 3);
                return UnitValue.instance;
        }
    }
}
