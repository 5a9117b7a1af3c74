/*
 * Replays a single RangeChipSelector call with the three stored ints, the action and the saved
 * changed mask whenever it is invoked with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeSlotCall implements c3.n_2 {
    public final int first;
    public final int second;
    public final int third;
    public final c3.k_2 action;
    public final int changedBits;

    public ComposeSlotCall(int first, int second, int third, int changedBits, c3.k_2 action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        // The second argument is ignored. changedBits gets bit 0 set and passes through
        // updateChangedFlags before the call.
        ChipSelectorsKt.RangeChipSelector(this.first, this.second, this.third, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return O2.D_2.a;
    }
}
