package app.ui.screens;

import androidx.compose.runtime.MutableState;

/**
 * Dialog action with three variants. Variant 0 closes the dialog, clears the flag, then runs the
 * action. Variant 1 closes it, sets the flag, then runs the action.
 */
public final class ToggleStateAction implements c3.a_2 {
    public final int variant;
    public final c3.a_2 action;
    public final MutableState dialogState;
    public final MutableState flagState;

    public ToggleStateAction(c3.a_2 action, MutableState dialogState, MutableState flagState, int variant) {
        this.variant = variant;
        this.action = action;
        this.dialogState = dialogState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.dialogState;
                Boolean falseValue = Boolean.FALSE;
                mutableState.setValue(falseValue);
                this.flagState.setValue(falseValue);
                // Both states are written before the action runs, so the action already sees the
                // dialog closed.
                this.action.invoke();
                return O2.D_2.a;
            case 1:
                this.dialogState.setValue(Boolean.FALSE);
                this.flagState.setValue(true);
                this.action.invoke();
                return O2.D_2.a;
            default:
                // The dialog state holds the action itself in this variant
                this.dialogState.setValue(this.action);
                this.flagState.setValue(true);
                return O2.D_2.a;
        }
    }
}
