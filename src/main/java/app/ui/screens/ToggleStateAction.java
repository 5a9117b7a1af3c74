/*
 * Zero-argument action that updates two MutableStates by variant: variant 0 sets both to false and
 * runs the action, variant 1 sets the dialog state false and the flag true and runs the action,
 * and any other value stores the action itself in the dialog state, sets the flag true and does
 * not run it.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableState dialogState;
    public final MutableState flagState;

    public ToggleStateAction(Function0 action, MutableState dialogState, MutableState flagState, int variant) {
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
                // Both states change before the action runs, so the action already sees them
                // updated.
                mutableState.setValue(falseValue);
                this.flagState.setValue(falseValue);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.dialogState.setValue(Boolean.FALSE);
                this.flagState.setValue(true);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // The dialog state holds the action itself in this variant
                this.dialogState.setValue(this.action);
                this.flagState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
