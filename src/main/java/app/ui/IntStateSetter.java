/*
 * A one-argument callback that writes its input into a MutableIntState. Kinds 5 and 6 expect an
 * IntSize and store only the low half of its packed value. All other kinds expect an Integer and
 * store it directly.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int kind;
    public final MutableIntState intState;

    public IntStateSetter(MutableIntState intState, int kind) {
        this.kind = kind;
        this.intState = intState;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // A null or non-Integer input throws when it is cast or unboxed.
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
            case 1:
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
            case 2:
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
            case 3:
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
            case 4:
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
            case 5:
                // Lower 32 bits of the packed size hold the height
                intState.setIntValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            case 6:
                // Same extraction as kind 5.
                intState.setIntValue((int) (((IntSize) value).getPackedValue() & 0xffffffffL));
                return Unit.INSTANCE;
            default:
                intState.setIntValue((Integer) value);
                return Unit.INSTANCE;
        }
    }
}
