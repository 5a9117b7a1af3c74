/*
 * Holds a one-argument action and a fixed int, so that a no-argument click callback can hand that
 * int, boxed as an Integer, to the action and return Unit.
 */
package app.ui;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChipClickAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final int value;

    public ChipClickAction(int value, int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both branches do the same thing, so the kind value does not change what the
                // action receives.
                this.action.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.action.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
