package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

/**
 * Writes an int into intState. Most kinds unbox an Integer argument, so a null argument throws.
 */
public final class IntStateSetter implements c3.k_2 {
    public final int kind;
    public final MutableIntState intState;

    public IntStateSetter(MutableIntState intState, int kind) {
        this.kind = kind;
        this.intState = intState;
    }

    @Override // c3.k_2
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
            case 1:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
            case 2:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
            case 3:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
            case 4:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
            case 5:
                // Lower 32 bits of the packed size hold the height
                intState.setIntValue((int) (((IntSize) value).unbox_impl() & 0xffffffffL));
                return O2.D_2.a;
            case 6:
                // Same as kind 5: only the height, in the lower 32 bits, is stored.
                intState.setIntValue((int) (((IntSize) value).unbox_impl() & 0xffffffffL));
                return O2.D_2.a;
            default:
                intState.setIntValue((Integer) value);
                return O2.D_2.a;
        }
    }
}
