package app.ui.screens;

import androidx.compose.runtime.State;

/**
 * Reads the State when invoked, so the callback currently held there runs, not the one present at
 * construction.
 * The library kind, Compose foundation's staggered-grid item provider, is in
 * StateInvokerLibraryParts.java.
 */
public final class StateInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final State state;

    public StateInvoker(State state2, int i) {
        this.kind = i;
        this.state = state2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 behave the same. Any other kind (the library's, in
        // StateInvokerLibraryParts) does nothing here.
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
