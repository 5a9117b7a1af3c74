package app.ui.screens;

import androidx.compose.runtime.MutableState;

import c3.a_2;

/**
 * Clears a dialog flag and then runs action. Kind 0 clears it through RestoreDialogUi.hideDialog;
 * the other kinds set it to false directly.
 */
public final class ResetFlagAction implements a_2 {
    public final int kind;
    public final a_2 action;
    public final MutableState flag;

    public ResetFlagAction(a_2 action, MutableState flag, int kind) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                a_2 actionCallback = this.action;
                MutableState mutableState = this.flag;
                // The flag is cleared before the callback runs, so if action sets the flag again,
                // that value stays.
                RestoreDialogUi.hideDialog(mutableState);
                actionCallback.invoke();
                return O2.D_2.a;
            case 1:
                a_2 actionCallback2 = this.action;
                MutableState mutableState2 = this.flag;
                mutableState2.setValue(Boolean.FALSE);
                actionCallback2.invoke();
                return O2.D_2.a;
            case 2:
                a_2 actionCallback3 = this.action;
                MutableState mutableState3 = this.flag;
                mutableState3.setValue(Boolean.FALSE);
                actionCallback3.invoke();
                return O2.D_2.a;
            default:
                a_2 actionCallback4 = this.action;
                MutableState mutableState4 = this.flag;
                mutableState4.setValue(Boolean.FALSE);
                actionCallback4.invoke();
                return O2.D_2.a;
        }
    }
}
