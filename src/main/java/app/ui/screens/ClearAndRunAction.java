/*
 * Packs a view model and a callback into a no-argument action that clears the view model's result
 * message and then runs the callback.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;

import app.backup.TransferViewModel;
import app.common.UnitValue;

public final class ClearAndRunAction implements Function0 {

    public final Function0 onDone;
    public final int value;
    public final TransferViewModel viewModel;

    public ClearAndRunAction(TransferViewModel transferViewModel, Function0 actionCallback, int i4) {
        this.value = i4;
        this.viewModel = transferViewModel;
        this.onDone = actionCallback;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so the stored value does not change the outcome. The
        // message is always cleared before onDone runs.
        switch (this.value) {
            case 0:
                this.viewModel.clearResultMessage();
                this.onDone.invoke();
                return UnitValue.instance;
            default:
                this.viewModel.clearResultMessage();
                this.onDone.invoke();
                return UnitValue.instance;
        }
    }
}
