/*
 * Runs a dialog action as a zero-argument callback: invoke first hides the dialog through
 * GlassDialogKt.hideDialogState, then passes the two stored strings to the stored two-argument
 * action and returns Unit.
 */
package ui.glass;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GlassBarActionRunner implements Function0 {
    public final int index;
    public final Function2 action;
    public final String firstArgument;
    public final String secondArgument;
    public final MutableState expandedState;

    /**
     * All five values are kept as they are passed. invoke reads them again on every call, so one
     * runner can fire the same action more than once.
     */
    public GlassBarActionRunner(Function2 action, String firstArgument, String secondArgument,
                         MutableState expandedState, int index) {
        this.index = index;
        this.action = action;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // Whatever the index, the dialog state is hidden before the action runs. The action is
        // called with the arguments in the order first, second.
        switch (index) {
            case 0: {
                GlassDialogKt.hideDialogState(expandedState);
                String param1 = firstArgument;
                String param2 = secondArgument;
                action.invoke(param1, param2);
                return Unit.INSTANCE;
            }
            default: {
                GlassDialogKt.hideDialogState(expandedState);
                String param1 = firstArgument;
                String param2 = secondArgument;
                action.invoke(param1, param2);
                return Unit.INSTANCE;
            }
        }
    }
}
