package app.ui.screens;

// Library part of StateInvoker, kept out of the build: its last kind is
// Compose foundation's staggered-grid item-provider lambda (LazyStaggeredGridItemProviderKt.b on
// R8 names), which the library provides.

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.runtime.State;

final class StateInvokerLibraryParts {
    State state;

    Object invoke() {
        switch (0) {
            default:
                State state2 = this.state;
                return LazyStaggeredGridItemProviderKt.b(state2);
        }
    }
}
