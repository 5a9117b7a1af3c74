package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs RangeChipSelector with the three captured ints in the same order.
 */
public final class ComposeSlotCall implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final Function1 action;
    public final int changedBits;

    public ComposeSlotCall(int first, int second, int third, int changedBits, Function1 action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override // Function2
    public final Object invoke(Object composer, Object changed) {
        // OR-ing in bit 0 makes the restarted call run instead of being skipped.
        ChipSelectorsKt.RangeChipSelector(this.first, this.second, this.third, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
