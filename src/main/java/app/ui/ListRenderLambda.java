/*
 * Callback for two dropdown bodies. Kind 0 redraws the year dropdown and any other kind redraws
 * the month dropdown, each given the stored list, selected index and selection callback.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListRenderLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int index;
    public final Function1 content;
    public final int flags;

    /**
     * Parameter order is index, flags, kind, items, content, unlike the field order; swapping
     * index and flags still compiles because both are int.
     */
    public ListRenderLambda(int index, int flags, int kind, List items,
                            Function1 content) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Composer composerInstance = (Composer) composer;
        ((Integer) flags).intValue();
        Function1 valueCallback;
        switch (kind) {
            case 0:
                // The stored mask gets its lowest bit set to force recomposition; the argument
                // passed to invoke is only unboxed and never used.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List years = this.items;
                int year = this.index;
                int unchangedFlag = changedFlags;
                valueCallback = this.content;

                ComposeHelpersKt.YearDropdownContent(years, year, valueCallback, composerInstance, unchangedFlag);
                return UnitValue.instance;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List months = this.items;
                int currentMonth = this.index;
                int unchangedFlags = changedFlags2;
                valueCallback = this.content;

                ComposeHelpersKt.MonthDropdownContent(months, currentMonth, valueCallback, composerInstance, unchangedFlags);
                return UnitValue.instance;
        }
    }
}
