/*
 * Builds a no-argument callback that reports through onChange. Kind 0, kind 2 and any value other
 * than 1 send the negation of enabled. Kind 1 sends a CategorySelectionState built from two nulls,
 * and only while enabled is false.
 */
package app.ui;

import com.mt.pronto.data.model.CategorySelectionState;

import app.common.UnitValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Function1 onChange;

    public ToggleAction(int kind, boolean enabled, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.enabled = enabled;
    }

    /**
     * The two-argument form always builds kind 1.
     */
    public ToggleAction(boolean enabled, Function1 onChange) {
        this.kind = 1;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onChange.invoke(Boolean.valueOf(!this.enabled));
                return UnitValue.instance;
            case 1:
                // With enabled true this kind does nothing; otherwise onChange gets a new state
                // object on each call.
                if (!this.enabled) {
                    this.onChange.invoke(new CategorySelectionState(null, null));
                }
                return UnitValue.instance;
            case 2:
                this.onChange.invoke(Boolean.valueOf(!this.enabled));
                return UnitValue.instance;
            default:
                this.onChange.invoke(Boolean.valueOf(!this.enabled));
                return UnitValue.instance;
        }
    }
}
