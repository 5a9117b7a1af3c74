/*
 * Converts a pixel count held in a MutableIntState to a boxed Dp using the supplied Density. The
 * state is read afresh on each invoke, so the result follows later writes instead of the value
 * present at construction.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import c3.a_2;

public final class DpFromStateProvider implements a_2 {
    public final int kind;
    public final Density density;
    public final MutableIntState intState;

    public DpFromStateProvider(Density density, MutableIntState intState, int kind) {
        this.kind = kind;
        this.density = density;
        this.intState = intState;
    }

    @Override
    public final Object invoke() {
        // Every kind, 0 or otherwise, runs the same conversion; for example 60 px at density 3.0
        // yields 20 dp.
        switch (this.kind) {
            case 0:
                Density density = this.density;
                MutableIntState mutableIntState = this.intState;
                int intValue = mutableIntState.getIntValue();
                return Dp.box_impl(density.toDp_u2uoSUM(intValue));
            default:
                Density density2 = this.density;
                MutableIntState mutableIntState2 = this.intState;
                int intValue2 = mutableIntState2.getIntValue();
                return Dp.box_impl(density2.toDp_u2uoSUM(intValue2));
        }
    }
}
