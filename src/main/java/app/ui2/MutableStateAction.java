/*
 * Zero-argument callback that writes to one Compose MutableState; the index fixed at construction
 * picks the write.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index picks the effect: 0, 1 and 4 set false, 2 sets true, 3 sets true (z0.s.l, a delegate setter), 5 sets
 * null, and 6 or any other index toggles.
 */
public final class MutableStateAction implements Function0 {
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
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4: {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                // Unlike every other index this stores null, so anything that reads this state
                // must allow a missing value.
                state.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                // Toggling needs a non-null Boolean already in the state. The cast and unboxing
                // throw NullPointerException on null, for example after index 5 cleared it, and
                // ClassCastException on any other type. Otherwise true becomes false and false
                // becomes true.
                state.setValue((Boolean) state.getValue() ? Boolean.FALSE : Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue((Boolean) state.getValue() ? Boolean.FALSE : Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
