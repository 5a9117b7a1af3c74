/*
 * Runs one of many small actions on a single captured MutableState, chosen by kind. Most kinds
 * write a fixed Boolean.TRUE or Boolean.FALSE, some flip the current value, and two delegate to
 * helper methods. Kind 23 returns the current value instead of writing. Every other kind returns
 * UnitValue.instance, so callers use it as a callback with no result.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import app.util.StateFlags;

public final class BooleanStateSetter implements Function0<Object> {

    // Selects which of the shared lambda bodies runs
    public final int kind;
    /**
     * Holds a Boolean for the toggling kinds. Kinds 2 and 27 pass it to
     * DialogStateHelper.setSelectionActive and StateFlags.setBooleanValue instead of writing it
     * directly.
     */
    public final MutableState state;

    /**
     * kind is final, so one instance performs the same action every time it is invoked.
     */
    public BooleanStateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds not listed, negative ones included, fall to the default branch and set FALSE.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 2:
                DialogStateHelper.setSelectionActive(this.state, false);
                return UnitValue.instance;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 9:
                // Toggle: a stored true becomes false and a stored false becomes true. The value
                // must be a non-null Boolean, otherwise the cast or the unboxing throws before any
                // write happens.
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return UnitValue.instance;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 16:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return UnitValue.instance;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 18:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return UnitValue.instance;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 21:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return UnitValue.instance;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 23:
                // Only this kind returns the stored value itself, so the caller gets the state's
                // value instead of UnitValue.instance.
                return this.state.getValue();
            case 24:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 25:
                this.state.setValue(!((Boolean) this.state.getValue()).booleanValue());
                return UnitValue.instance;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            case 27:
                // Sets true through StateFlags rather than setValue, unlike the plain TRUE kinds
                // such as 5 and 6.
                StateFlags.setBooleanValue(this.state, true);
                return UnitValue.instance;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
            default:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.instance;
        }
    }
}
