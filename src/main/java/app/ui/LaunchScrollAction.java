/*
 * Starts a coroutine on the stored scope that scrolls a lazy list, using a body built by
 * lazyListCenterScroll from the density, list state, target index, offset and velocity captured at
 * construction. invoke returns Unit.INSTANCE as soon as the coroutine is launched.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchScrollAction implements Function0 {
    public final CoroutineScope scope;
    public final Density density;
    /**
     * index, offset and velocity are fixed per instance, while listState is a shared reference, so
     * the scroll acts on whatever state the list has when the coroutine runs.
     */
    public final LazyListState listState;
    public final int index;
    public final float offset;
    public final float velocity;

    public LaunchScrollAction(
        CoroutineScope scope,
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
        // BuildersKt.launch together with scope.
        kotlin.jvm.functions.Function2 scroll = app.util.ComposeHelpersKt.lazyListCenterScroll(density, listState, index, offset, velocity);
        // The returned Job is dropped; repeated invokes each start their own scroll coroutine
        // without cancelling earlier ones.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, scroll);
        return Unit.INSTANCE;
    }
}
