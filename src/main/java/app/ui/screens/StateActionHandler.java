/*
 * Click handler that either runs an action at once or instead sets a result state to true, based
 * on other states; the kind picks the rule.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;

public final class StateActionHandler implements Function0 {
    /**
     * 0 checks a boolean flag and blank text, 1 and 2 check two strings, and any other value
     * checks the flag alone and also stores the action.
     */
    public final int kind;
    public final Function0 $action;
    /**
     * Holds a Boolean for kind 0 and kinds 3 and up, but a String for kinds 1 and 2, so the state
     * passed must match the kind.
     */
    public final MutableState $flagState;
    public final MutableState $resultState;
    public final MutableState $textState;

    public StateActionHandler(Function0 actionCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.$action = actionCallback;
        this.$flagState = mutableState;
        this.$textState = mutableState2;
        this.$resultState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Either runs the action right away or raises the result flag so a confirmation can be shown
        switch (this.kind) {
            case 0:
                // For example, flag true with text "   " raises the result, while flag true with
                // text "a" runs the action.
                if (((Boolean) this.$flagState.getValue()).booleanValue() && StringsKt.isBlank((String) this.$textState.getValue())) {
                    this.$resultState.setValue(Boolean.TRUE);
                } else {
                    this.$action.invoke();
                }
                return UnitValue.instance;
            case 1:
                // The action runs only when both strings are blank; for example, "" and "x" raise
                // the result instead.
                if (!StringsKt.isBlank((String) this.$flagState.getValue()) || !StringsKt.isBlank((String) this.$textState.getValue())) {
                    this.$resultState.setValue(Boolean.TRUE);
                } else {
                    this.$action.invoke();
                }
                return UnitValue.instance;
            case 2:
                // Same rule as kind 1.
                if (!StringsKt.isBlank((String) this.$flagState.getValue()) || !StringsKt.isBlank((String) this.$textState.getValue())) {
                    this.$resultState.setValue(Boolean.TRUE);
                } else {
                    this.$action.invoke();
                }
                return UnitValue.instance;
            default:
                if (((Boolean) this.$flagState.getValue()).booleanValue()) {
                    // The pending action itself is stored in the text state before the flag is
                    // raised, so that state has to accept an Function0.
                    this.$textState.setValue(this.$action);
                    this.$resultState.setValue(Boolean.TRUE);
                } else {
                    this.$action.invoke();
                }
                return UnitValue.instance;
        }
    }
}
