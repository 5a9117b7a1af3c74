package app.ui.screens;

import c3.a_2;

/**
 * Every kind returns the same value and has no side effects. The constants differ only in the kind
 * they store.
 */
public final class NoOpAction implements a_2 {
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
                return O2.D_2.a;
            case 1:
                return O2.D_2.a;
            case 2:
                return O2.D_2.a;
            default:
                return O2.D_2.a;
        }
    }
}
