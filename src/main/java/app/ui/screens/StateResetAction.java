/*
 * Applies one of many small update sequences to two captured MutableStates, chosen by a kind fixed
 * at construction. Most kinds clear the first state to false or null and set the second to true or
 * null. Kinds 0 and 11 instead run a Function0 stored in the second state before clearing it, and
 * kinds 5 and 7 write only when the first state is false. Every kind returns UnitValue.instance.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0<Object> {

    // Selects which of the shared lambda bodies runs
    public final int kind;
    /**
     * Kinds 5 and 7 unbox its value, so for them it must hold a non-null Boolean. Kinds 12, 19,
     * 21, 22 and 23 write null into it.
     */
    public final MutableState flagState;
    /**
     * Despite its name, it holds a Function0 only for kinds 0 and 11. Other kinds write
     * Boolean.TRUE, Boolean.FALSE, null or an empty list into it.
     */
    public final MutableState callbackState;

    public StateResetAction(MutableState flagState, MutableState callbackState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                // The flag is cleared first, then the stored callback runs, then the slot is
                // emptied. If the callback throws, the slot keeps it and the null write is
                // skipped.
                Function0 currentAction = (Function0) this.callbackState.getValue();
                // An empty slot is allowed: null skips the call, and both states are still
                // cleared.
                if (currentAction != null) {
                    currentAction.invoke();
                }
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 2:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 5:
                // Writes only when the flag reads false. With the flag false the second state
                // becomes FALSE; with the flag true nothing changes.
                if (!((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.callbackState.setValue(Boolean.FALSE);
                }
                return UnitValue.instance;
            case 6:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 7:
                if (!((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.callbackState.setValue(Boolean.FALSE);
                }
                return UnitValue.instance;
            case 8:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 9:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 10:
                MutableState backupFlag = this.flagState;
                backupFlag.setValue(Boolean.FALSE);
                // Resets the second state to an empty list rather than to null.
                Object empty = CollectionsKt.emptyList();
                this.callbackState.setValue(empty);
                return UnitValue.instance;
            case 11:
                this.flagState.setValue(Boolean.FALSE);
                // Same sequence as kind 0: the flag is cleared, the stored callback runs if
                // present, and the slot is set to null.
                Function0 onReset = (Function0) this.callbackState.getValue();
                if (onReset != null) {
                    onReset.invoke();
                }
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 12:
                this.flagState.setValue(null);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 13:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 14:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 15:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 16:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 17:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 18:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 19:
                // Reverses the usual order: it writes the second state before setting the first to
                // null.
                this.callbackState.setValue(Boolean.FALSE);
                this.flagState.setValue(null);
                return UnitValue.instance;
            case 20:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 21:
                this.flagState.setValue(null);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 22:
                this.flagState.setValue(null);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            case 23:
                this.flagState.setValue(null);
                this.callbackState.setValue(null);
                return UnitValue.instance;
            case 24:
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
            default:
                // Any kind not matched above, such as 25 or a negative value, ends like kinds 13
                // to 17: the flag becomes false and the second state becomes true.
                this.flagState.setValue(Boolean.FALSE);
                this.callbackState.setValue(Boolean.TRUE);
                return UnitValue.instance;
        }
    }
}
