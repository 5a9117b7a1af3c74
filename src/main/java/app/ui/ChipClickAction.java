package app.ui;

/**
 * Passes the stored value, boxed as Integer, to action. Both kinds behave the same.
 */
public final class ChipClickAction implements c3.a_2 {
    public final int kind;
    public final c3.k_2 action;
    public final int value;

    public ChipClickAction(int value, int kind, c3.k_2 action) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override // c3.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(Integer.valueOf(this.value));
                return O2.D_2.a;
            default:
                this.action.invoke(Integer.valueOf(this.value));
                return O2.D_2.a;
        }
    }
}
