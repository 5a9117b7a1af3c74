/*
 * Derives one value from a LazyListState, chosen by kind. The value is a 0-to-1 scroll fraction, a
 * pair of the first visible index and scroll activity, or whether the list is at or away from its
 * top. Each call reads the state fresh, so results follow the current scroll position.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScrollStateProbe implements Function0 {
    // Selects which scroll-derived value invoke() computes.
    public final int kind;
    public final LazyListState listState;

    public ScrollStateProbe(LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LazyListState listState = this.listState;
                // On the first item, the pixel offset is divided by 120 and clamped to 0..1. For
                // example, offset 60 gives 0.5 and offset 300 gives 1. On any later item the
                // result is 1.
                return listState.getFirstVisibleItemIndex() <= 0
                        ? RangesKt.coerceIn(listState.getFirstVisibleItemScrollOffset() / 120.0F, 0.0F, 1.0F) : 1.0F;
            }
            case 1: {
                LazyListState listState = this.listState;
                Integer integer = listState.getFirstVisibleItemIndex();
                Boolean scrolling = listState.isScrollInProgress();
                // The index and the scroll flag are boxed into a Pair, so a caller sees both from
                // one read.
                return new Pair(integer, scrolling);
            }
            case 2: {
                LazyListState listState = this.listState;
                // This is true only at the very top: the first item with no offset. Kind 3 and any
                // kind outside 0 to 4 return the same test.
                return listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
            }
            case 3: {
                LazyListState listState = this.listState;
                return listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
            }
            case 4: {
                LazyListState listState = this.listState;
                // This is true once the list has scrolled by any amount, either within the first
                // item or past it.
                return listState.getFirstVisibleItemScrollOffset() > 0 || listState.getFirstVisibleItemIndex() > 0;
            }
            default: {
                LazyListState listState = this.listState;
                return listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
            }
        }
    }
}
