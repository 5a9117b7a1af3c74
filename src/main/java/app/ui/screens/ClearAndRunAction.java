package app.ui.screens;

import app.backup.TransferViewModel;
import app.common.UnitValue;
import app.functions.ActionCallback;

/**
 * Every value of value behaves the same. The view model message is cleared first and then onDone
 * runs, so the order holds whichever branch is taken.
 */
public final class ClearAndRunAction implements ActionCallback {

    public final ActionCallback onDone;
    public final int value;
    public final TransferViewModel viewModel;

    public ClearAndRunAction(TransferViewModel transferViewModel, ActionCallback actionCallback, int i4) {
        this.value = i4;
        this.viewModel = transferViewModel;
        this.onDone = actionCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                this.viewModel.clearMessage();
                this.onDone.invoke();
                return UnitValue.instance;
            default:
                this.viewModel.clearMessage();
                this.onDone.invoke();
                return UnitValue.instance;
        }
    }
}
