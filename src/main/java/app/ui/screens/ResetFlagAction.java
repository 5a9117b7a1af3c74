/*
 * Sets a MutableState flag to false and then runs a stored callback. All four branches are
 * identical, so kind has no effect on behavior. The fixed order means the callback always observes
 * the flag already false, and the flag stays cleared even if the callback throws or is null.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;


public final class ResetFlagAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final MutableState flag;

    public ResetFlagAction(Function0 action, MutableState flag, int kind) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Any kind value, including negatives or values above 3, reaches the same code through
        // default.
        switch (this.kind) {
            case 0:
                Function0 actionCallback = this.action;
                MutableState mutableState = this.flag;
                mutableState.setValue(Boolean.FALSE);
                actionCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                Function0 actionCallback2 = this.action;
                MutableState mutableState2 = this.flag;
                mutableState2.setValue(Boolean.FALSE);
                actionCallback2.invoke();
                return Unit.INSTANCE;
            case 2:
                Function0 actionCallback3 = this.action;
                MutableState mutableState3 = this.flag;
                mutableState3.setValue(Boolean.FALSE);
                actionCallback3.invoke();
                return Unit.INSTANCE;
            default:
                Function0 actionCallback4 = this.action;
                MutableState mutableState4 = this.flag;
                mutableState4.setValue(Boolean.FALSE);
                actionCallback4.invoke();
                return Unit.INSTANCE;
        }
    }
}
