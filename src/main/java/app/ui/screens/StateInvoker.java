package app.ui.screens;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.runtime.State;

/**
 * Reads the State when invoked, so the callback currently held there runs, not the one present at
 * construction.
 */
public final class StateInvoker implements c3.a_2 {
    public final int kind;
    public final State state;

    public StateInvoker(State state2, int i) {
        this.kind = i;
        this.state = state2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 behave the same. Any other kind returns
        // LazyStaggeredGridItemProviderKt.b's result.
        switch (this.kind) {
            case 0:
                ((c3.a_2) this.state.getValue()).invoke();
                return O2.D_2.a;
            case 1:
                ((c3.a_2) this.state.getValue()).invoke();
                return O2.D_2.a;
            default:
                State state2 = this.state;
                return LazyStaggeredGridItemProviderKt.b(state2);
        }
    }
}
