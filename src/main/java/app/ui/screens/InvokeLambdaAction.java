package app.ui.screens;

import c3.a_2;
import c3.k_2;

/**
 * Passes the stored a_2 object itself to block, not the result of invoking it. Both kinds behave
 * identically.
 */
public final class InvokeLambdaAction implements a_2 {
    public final int kind;
    public final k_2 block;
    public final a_2 action;

    public InvokeLambdaAction(k_2 block, a_2 action, int kind) {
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
                return O2.D_2.a;
            default:
                Object action2 = this.action;
                this.block.invoke(action2);
                return O2.D_2.a;
        }
    }
}
