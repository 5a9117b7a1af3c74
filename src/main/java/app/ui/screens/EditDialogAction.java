/*
 * Resets a group of three MutableState holders when invoked. kind chooses which holders become
 * null and which become false, and writing them makes any composable reading those states
 * recompose.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;

public final class EditDialogAction implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * kind is the last constructor argument but decides all of the behaviour; any value outside 0
     * to 6 falls through to the default branch.
     */
    public EditDialogAction(MutableState firstState, MutableState secondState, MutableState thirdState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 clears all three states to null.
            case 0:
                this.firstState.setValue(null);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                return UnitValue.instance;
            // Kinds 1 and 2 do the same thing: the first state becomes false and the other two
            // become null.
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                return UnitValue.instance;
            case 2:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                return UnitValue.instance;
            // Kinds 3 and 4 act only when the first state currently holds false; then the second
            // becomes false and the third null. The first state must hold a non-null Boolean here,
            // since null would throw on unboxing.
            case 3:
                if (!((Boolean) this.firstState.getValue()).booleanValue()) {
                    this.secondState.setValue(Boolean.FALSE);
                    this.thirdState.setValue(null);
                }
                return UnitValue.instance;
            case 4:
                if (!((Boolean) this.firstState.getValue()).booleanValue()) {
                    this.secondState.setValue(Boolean.FALSE);
                    this.thirdState.setValue(null);
                }
                return UnitValue.instance;
            // Kind 5 nulls the first state and sets the other two false.
            case 5:
                this.firstState.setValue(null);
                Boolean bool = Boolean.FALSE;
                this.secondState.setValue(bool);
                this.thirdState.setValue(Boolean.FALSE);
                return UnitValue.instance;
            // Kind 6 sets the first and third states false and nulls the second.
            case 6:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                this.thirdState.setValue(Boolean.FALSE);
                return UnitValue.instance;
            // Any other kind sets the third state false and the first two null.
            default:
                this.thirdState.setValue(Boolean.FALSE);
                this.firstState.setValue(null);
                this.secondState.setValue(null);
                return UnitValue.instance;
        }
    }
}
