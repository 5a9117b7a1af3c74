/*
 * A no-argument callback that writes into one shared MutableState, choosing the value by the kind
 * fixed at construction. Most kinds store Boolean.TRUE, Boolean.FALSE or null, and some flip the
 * current Boolean. Two kinds also involve Shizuku: one clears the state and then asks for the
 * permission, and the other either raises the state so an explanation can be shown or asks for the
 * permission at once. Every branch returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.shizuku.ShizukuState;

import rikka.shizuku.Shizuku;

public final class CapsuleButtonScopeUpdater implements Function0 {
    /**
     * Kinds 0 to 28 each have their own case. Any other value reaches the default case, which
     * stores TRUE.
     */
    public final int kind;
    /**
     * For the toggling kinds (8, 9, 11, 15, 21, 28) this must hold a non-null Boolean, because the
     * value is cast and unboxed. If kind 13, 26 or 27 has stored null in the same state, a later
     * toggle throws NullPointerException.
     */
    public final MutableState state;

    public CapsuleButtonScopeUpdater(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // c3.a_2
    public final Object invoke() {
        // One Unit instance serves as the result of every branch.
        Unit unitValue = Unit.INSTANCE;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 1:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 2:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 3:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 4:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 5:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 6:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 7:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 8:
                // Toggle: the current value is unboxed and negated, so TRUE becomes FALSE and
                // FALSE becomes TRUE.
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            case 9:
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            case 10:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 11:
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            case 12:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 13:
                // This clears the state to null rather than false, so readers have to treat null
                // as a third value.
                state.setValue(null);
                return unitValue;
            case 14:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 15:
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            case 16:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 17:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 18:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 19:
                state.setValue(Boolean.TRUE);
                return unitValue;
            case 20:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 21:
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            case 22:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 23:
                state.setValue(Boolean.FALSE);
                // The state is set to FALSE before the permission request is made, so it is
                // already false when that call runs.
                ShizukuState.requestPermissionIfNeeded();
                return unitValue;
            case 24:
                state.setValue(Boolean.FALSE);
                return unitValue;
            case 25: {
                boolean ready = ShizukuState.ready;
                boolean showRationale;
                try {
                    // The rationale query runs only when pingBinder reports a live binder. If
                    // either call throws, showRationale ends up false and control goes to the
                    // direct request below.
                    if (Shizuku.pingBinder()) {
                        showRationale = Shizuku.shouldShowRequestPermissionRationale();
                    } else {
                        showRationale = false;
                    }
                } catch (Exception unused) {
                    showRationale = false;
                }
                // Show the explanation first when Shizuku asks for it, otherwise request directly
                if (showRationale) {
                    state.setValue(Boolean.TRUE);
                } else {
                    ShizukuState.requestPermissionIfNeeded();
                }
                return unitValue;
            }
            case 26:
                state.setValue(null);
                return unitValue;
            case 27:
                state.setValue(null);
                return unitValue;
            case 28:
                state.setValue(!(Boolean) state.getValue());
                return unitValue;
            default:
                // Reached only by kinds outside 0 to 28.
                state.setValue(Boolean.TRUE);
                return unitValue;
        }
    }
}
