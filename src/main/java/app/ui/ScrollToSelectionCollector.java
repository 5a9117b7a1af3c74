/*
 * Collects (index, flag) pairs from a flow and moves the LazyListState to another item when the
 * index comes near either end of the list. The expanded state acts as a guard. A jump sets it to
 * true, and the next emission whose flag is false only clears it instead of scrolling. So at least
 * one such emission separates two jumps.
 */
package app.ui;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Pair;
import app.common.UnitValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.IntRange;

import kotlin.coroutines.Continuation;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;

public final class ScrollToSelectionCollector implements FlowCollector {
    public final ArrayList items;
    public final IntRange range;
    public final Density density;
    public final LazyListState listState;
    public final MutableState expanded;
    public final State scrollOffset;

    public final float minDp;

    public final float maxDp;

    public ScrollToSelectionCollector(ArrayList items, IntRange range, Density density, LazyListState listState, MutableState expanded,
                                      State scrollOffset, float minDp, float maxDp) {
        this.items = items;
        this.range = range;
        this.density = density;
        this.listState = listState;
        this.expanded = expanded;
        this.scrollOffset = scrollOffset;
        this.minDp = minDp;
        this.maxDp = maxDp;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Pair pair = (Pair) obj;
        int intValue = ((Number) pair.getFirst()).intValue();
        boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();

        if (((Boolean) expanded.getValue()).booleanValue()) {
            if (!booleanValue) {
                expanded.setValue(Boolean.FALSE);
            }
        } else {
            int size = items.size();
            // The edge zone is three times the range's element count; an empty range gives 0, so
            // only an index below 0 or above size can trigger a jump.
            int buffer = CollectionsKt.count(range) * 3;
            int currentOffset = ((Number) scrollOffset.getValue()).intValue();
            int query = range.getFirst();

            // Near either end of the list, jump back to the same value further inside it.
            int currentIndex = (currentOffset - query) + CollectionsKt.count(range) * 10;
            Density density = this.density;
            int scrollTo = (int) app.util.ComposeHelpersKt.dpToPx(density, minDp);
            int scrollAmount = (int) app.util.ComposeHelpersKt.dpToPx(density, maxDp);
            // Built from the integer halves of the two converted sizes: with 40 px and 100 px this
            // gives -(50 - 20) = -30.
            int dynamicOffset = -((scrollAmount / 2) - (scrollTo / 2));

            if (intValue < buffer && !booleanValue) {
                expanded.setValue(Boolean.TRUE);
                Object result = listState.scrollToItem(currentIndex, dynamicOffset, continuation);
                // Returning the suspension marker hands control back until scrollToItem finishes,
                // after which the given continuation resumes the caller; expanded is already true
                // by then.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
            } else if (intValue > size - buffer && !booleanValue) {
                expanded.setValue(Boolean.TRUE);
                Object result = listState.scrollToItem(currentIndex, dynamicOffset, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
            }
        }
        return UnitValue.instance;
    }
}
