/*
 * Runs one of three switch-like actions chosen by kind. Each kind decides from enabled whether to
 * run the captured action, change checkedState, or do both.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;


public final class ToggleStateAction2 implements Function0 {
    public final int kind;

    public final boolean enabled;

    public final Function0 action;

    public final MutableState checkedState;

    public ToggleStateAction2(boolean enabled, Function0 action, MutableState checkedState, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // When disabled, the action runs and then checked becomes true. When enabled,
                // checked is flipped, for example true to false.
                if (!this.enabled) {
                    this.action.invoke();
                    this.checkedState.setValue(true);
                } else {
                    this.checkedState.setValue(!((Boolean) this.checkedState.getValue()).booleanValue());
                }
                return Unit.INSTANCE;
            case 1:
                // When enabled, checked becomes true without running the action; when disabled,
                // only the action runs.
                if (this.enabled) {
                    this.checkedState.setValue(true);
                } else {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                // When enabled, nothing happens. When disabled, checked is set to false before the
                // action runs.
                if (!this.enabled) {
                    this.checkedState.setValue(false);
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
