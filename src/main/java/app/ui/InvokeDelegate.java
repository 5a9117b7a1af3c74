package app.ui;

/**
 * Wraps action behind a kind tag. Every branch, default included, does the same thing, so any kind
 * value, even a negative one or one above 28, gives exactly one call to action.
 */
public final class InvokeDelegate implements c3.a_2 {
    public final int kind;
    public final c3.a_2 action;

    public InvokeDelegate(int kind, c3.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Action is invoked with no null check, so it must be non-null for every kind. Its return
        // value is discarded and O2.D_2.a is returned instead.
        switch (this.kind) {
            case 0:
                action.invoke();
                return O2.D_2.a;
            case 1:
                action.invoke();
                return O2.D_2.a;
            case 2:
                action.invoke();
                return O2.D_2.a;
            case 3:
                action.invoke();
                return O2.D_2.a;
            case 4:
                action.invoke();
                return O2.D_2.a;
            case 5:
                action.invoke();
                return O2.D_2.a;
            case 6:
                action.invoke();
                return O2.D_2.a;
            case 7:
                action.invoke();
                return O2.D_2.a;
            case 8:
                action.invoke();
                return O2.D_2.a;
            case 9:
                action.invoke();
                return O2.D_2.a;
            case 10:
                action.invoke();
                return O2.D_2.a;
            case 11:
                action.invoke();
                return O2.D_2.a;
            case 12:
                action.invoke();
                return O2.D_2.a;
            case 13:
                action.invoke();
                return O2.D_2.a;
            case 14:
                action.invoke();
                return O2.D_2.a;
            case 15:
                action.invoke();
                return O2.D_2.a;
            case 16:
                action.invoke();
                return O2.D_2.a;
            case 17:
                action.invoke();
                return O2.D_2.a;
            case 18:
                action.invoke();
                return O2.D_2.a;
            case 19:
                action.invoke();
                return O2.D_2.a;
            case 20:
                action.invoke();
                return O2.D_2.a;
            case 21:
                action.invoke();
                return O2.D_2.a;
            case 22:
                action.invoke();
                return O2.D_2.a;
            case 23:
                action.invoke();
                return O2.D_2.a;
            case 24:
                action.invoke();
                return O2.D_2.a;
            case 25:
                action.invoke();
                return O2.D_2.a;
            case 26:
                action.invoke();
                return O2.D_2.a;
            case 27:
                action.invoke();
                return O2.D_2.a;
            case 28:
                action.invoke();
                return O2.D_2.a;
            default:
                action.invoke();
                return O2.D_2.a;
        }
    }
}
