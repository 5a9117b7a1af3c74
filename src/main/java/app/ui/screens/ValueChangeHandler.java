/*
 * Provides a one-argument callback with two handling styles chosen by kind. Kind 0 and any kind
 * other than 1 or 2 treat the argument as a nullable picked value; kinds 1 and 2 treat it as a
 * Boolean. A present value or TRUE is written to valueState before onSelected runs, so the
 * callback sees the new state. Null or FALSE is written to clearState instead, and onSelected is
 * not called.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;

// Stores a picked value and notifies, or clears the other state when nothing was picked.
public final class ValueChangeHandler implements Function1 {
    public final int kind;
    public final Function0 onSelected;
    public final MutableState valueState;
    public final MutableState clearState;

    public ValueChangeHandler(Function0 onSelected, MutableState valueState, MutableState clearState, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.valueState = valueState;
        this.clearState = clearState;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Example: p1 = null only sets clearState to null. Any non-null p1 is stored in
                // valueState, then onSelected fires, leaving clearState untouched.
                if (p1 == null) {
                    clearState.setValue(null);
                } else {
                    valueState.setValue(p1);
                    onSelected.invoke();
                }
                return UnitValue.instance;
            }
            case 1: {
                // p1 must be a non-null Boolean here, because a null fails when unboxed. TRUE is
                // stored as a constant rather than p1 itself, and FALSE goes to clearState, not
                // valueState.
                if (((Boolean) p1).booleanValue()) {
                    valueState.setValue(Boolean.TRUE);
                    onSelected.invoke();
                } else {
                    Boolean falseValue = Boolean.FALSE;
                    clearState.setValue(falseValue);
                }
                return UnitValue.instance;
            }
            case 2: {
                Boolean isEnabled = (Boolean) p1;
                if (isEnabled.booleanValue()) {
                    valueState.setValue(Boolean.TRUE);
                    onSelected.invoke();
                } else {
                    clearState.setValue(Boolean.FALSE);
                }
                return UnitValue.instance;
            }
            default: {
                if (p1 == null) {
                    clearState.setValue(null);
                } else {
                    valueState.setValue(p1);
                    onSelected.invoke();
                }
                return UnitValue.instance;
            }
        }
    }
}
