package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


/**
 * Passes the stored Function0 object itself to block, not the result of invoking it. Both kinds behave
 * identically.
 */
public final class InvokeLambdaAction implements Function0 {
    public final int kind;
    public final Function1 block;
    public final Function0 action;

    public InvokeLambdaAction(Function1 block, Function0 action, int kind) {
        this.kind = kind;
        this.block = block;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object action = this.action;
                this.block.invoke(action);
                return Unit.INSTANCE;
            default:
                Object action2 = this.action;
                this.block.invoke(action2);
                return Unit.INSTANCE;
        }
    }
}
