/*
 * Supplies do-nothing callbacks. Every kind returns Unit.INSTANCE with no side effect, so the four
 * shared instances differ only in their kind.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class NoOpAction implements Function0 {
    /**
     * kind 3 and any other value outside 0 to 2 reach the default branch.
     */
    public static final NoOpAction CANCEL = new NoOpAction(3);
    public static final NoOpAction CONFIRM = new NoOpAction(2);
    public static final NoOpAction SELECT = new NoOpAction(1);
    public static final NoOpAction CLEAR = new NoOpAction(0);
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
