/*
 * Handler that sets the captured boolean state to false on every call and then reports to
 * onChange: kind 0 reports false, and any other kind reports true. Because the state is set first,
 * onChange already sees it cleared when it runs.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleStateAction3 implements Function0 {
    public final Function1 onChange;
    public final MutableState state;
    public final int kind;

    public ToggleStateAction3(int kind, MutableState state, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.onChange.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                this.onChange.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
