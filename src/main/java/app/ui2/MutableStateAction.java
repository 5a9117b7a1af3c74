package app.ui2;

import androidx.compose.runtime.MutableState;

/**
 * Index picks the effect: 0, 1 and 4 set false, 2 sets true, 3 calls z0.s.l with true, 5 sets
 * null, and 6 or any other index toggles.
 */
public final class MutableStateAction implements c3.a_2 {
    public final MutableState state;
    public final int index;

    public MutableStateAction(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int idx = this.index;
        switch (idx) {
            case 0: {
                state.setValue(Boolean.FALSE);
                return O2.D_2.a;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                return O2.D_2.a;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                return O2.D_2.a;
            }
            case 3: {
                z0.s.l(state, true);
                return O2.D_2.a;
            }
            case 4: {
                state.setValue(Boolean.FALSE);
                return O2.D_2.a;
            }
            case 5: {
                state.setValue(null);
                return O2.D_2.a;
            }
            case 6: {
                // Toggling unboxes the current value, so the state must already hold a non-null
                // Boolean; a null from case 5 would throw here.
                state.setValue((Boolean) state.getValue() ? Boolean.FALSE : Boolean.TRUE);
                return O2.D_2.a;
            }
            default: {
                state.setValue((Boolean) state.getValue() ? Boolean.FALSE : Boolean.TRUE);
                return O2.D_2.a;
            }
        }
    }
}
