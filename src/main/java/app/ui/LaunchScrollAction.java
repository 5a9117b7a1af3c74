package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.unit.Density;

/**
 * Captures one scroll request. Index, offset and velocity are fixed at construction, so every
 * later invoke targets the same item and position.
 */
public final class LaunchScrollAction implements c3.a_2 {
    public final D4.A_2 scope;
    public final Density density;
    public final LazyListState listState;
    public final int index;
    public final float offset;
    public final float velocity;

    public LaunchScrollAction(
        D4.A_2 scope,
        Density density,
        LazyListState listState,
        int index,
        float offset,
        float velocity) {
        this.scope = scope;
        this.density = density;
        this.listState = listState;
        this.index = index;
        this.offset = offset;
        this.velocity = velocity;
    }

    @Override
    public final Object invoke() {
        float velocity = this.velocity;
        Density density = this.density;
        LazyListState listState = this.listState;
        int index = this.index;
        float offset = this.offset;
        // Each invoke builds a new LazyListCenterScroll from the captured values and hands it to
        // D4.D_2.x together with scope.
        LazyListCenterScroll scroll = new LazyListCenterScroll(density, listState, index, offset, velocity, null);
        D4.D_2.x(this.scope, null, null, scroll, 3);
        return O2.D_2.a;
    }
}
