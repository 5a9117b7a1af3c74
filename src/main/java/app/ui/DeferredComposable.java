/*
 * Captures the arguments of one of seven composable calls and replays that call when invoked with
 * a composer and a changed value. classId picks the target in invoke, and the three Object fields
 * are shared slots whose types depend on classId. Each branch casts the slots back, so a
 * constructor and its branch must agree on what goes where. Branches 0 and 1 ignore the incoming
 * changed value and rebuild flags from the stored $$changed, while branches 2 to 6 pass the stored
 * $$default and $$changed, together with the incoming value, to the callee and return its result.
 */
package app.ui;

import app.ui.screens.SearchScreenKt;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.mt.pronto.data.model.Group;

public final class DeferredComposable implements c3.n_2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    /**
     * Passed through unchanged, in whatever position each branch's callee expects it: the first
     * int for InfiniteNumberPicker and the second argument for groupSearchResultCard.
     */
    public final int $$default;
    public final Object $pinnedItemList;
    public final Object $index;
    public final Object $content;
    public final int $$changed;

    /**
     * Builds branch 0: range goes in $pinnedItemList, onValueChange in $index and modifier in
     * $content, the order case 0 casts them back in for InfiniteNumberPicker.
     */
    public DeferredComposable(int defaultFlags, h3.h range, c3.k_2 onValueChange, Modifier modifier, int changed) {
        this.classId = 0;
        this.$$default = defaultFlags;
        this.$pinnedItemList = range;
        this.$index = onValueChange;
        this.$content = modifier;
        this.$$changed = changed;
    }

    /**
     * Builds branch 4, storing the item provider and the key for LazyLayoutItemContentFactoryKt.a;
     * the key and the content stay untyped Objects.
     */
    public DeferredComposable(LazyLayoutItemProvider lazyLayoutItemProvider, Object key, int defaultFlags, Object content, int changed) {
        this.classId = 4;
        this.$pinnedItemList = lazyLayoutItemProvider;
        this.$index = key;
        this.$$default = defaultFlags;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Branch 0 ignores the incoming value and rebuilds flags from $$changed with its
                // low bit set, then runs them through updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                h3.h range = (h3.h) this.$pinnedItemList;
                c3.k_2 onValueChange = (c3.k_2) this.$index;
                Modifier modifier = (Modifier) this.$content;
                CustomTimePickerKt.InfiniteNumberPicker(this.$$default, range, onValueChange, modifier, composer, iUpdateChangedFlags);
                return O2.D_2.a;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                c3.a_2 onClick = (c3.a_2) this.$index;
                Modifier modifier2 = (Modifier) this.$content;
                // Branch 1 expects a Group in $pinnedItemList, the onClick value in $index and a
                // Modifier in $content, as the general constructor places them.
                SearchScreenKt.groupSearchResultCard((Group) this.$pinnedItemList, this.$$default, onClick, modifier2, composer2, iUpdateChangedFlags2);
                return O2.D_2.a;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Branches 2 to 6 return the callee's own result and forward both the stored and
                // the incoming flags without adding the low bit.
                return ContextMenuUiKt.f((ContextMenuColors) this.$pinnedItemList, (Modifier) this.$content, (c3.o) this.$index, this.$$default, this.$$changed, composer3, changed);
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                return ContextMenuUiKt.c((Modifier) this.$content, (ContextMenuColors) this.$pinnedItemList, (c3.k_2) this.$index, this.$$default, this.$$changed, composer4, changed2);
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.$pinnedItemList, this.$index, this.$$default, this.$content, this.$$changed, composer5, changed3);
            case 5:
                Composer composer6 = (Composer) composerArg;
                int changed4 = ((Integer) changedArg).intValue();
                return LazyLayoutPinnableItemKt.b(this.$pinnedItemList, this.$$default, (LazyLayoutPinnedItemList) this.$index, (c3.n_2) this.$content, this.$$changed, composer6, changed4);
            default:
                Composer composer7 = (Composer) composerArg;
                int changed5 = ((Integer) changedArg).intValue();
                // Every classId above 5, and any negative one, lands here, so unknown ids are cast
                // with branch 6's layout.
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.$content, (c3.k_2) this.$index, (c3.n_2) this.$pinnedItemList, this.$$default, this.$$changed, composer7, changed5);
        }
    }

    /**
     * General constructor for branches that have no typed constructor, such as 1 and 5. Arguments
     * go to $pinnedItemList, $index and $content in that order. A layout that does not match the
     * branch's casts fails with ClassCastException, and only when invoke runs.
     */
    public DeferredComposable(Object first, int defaultFlags, Object second, Object third, int changed, int classId) {
        this.classId = classId;
        this.$pinnedItemList = first;
        this.$$default = defaultFlags;
        this.$index = second;
        this.$content = third;
        this.$$changed = changed;
    }

    /**
     * Builds branch 2: $content takes the Modifier and $index the item content, matching the casts
     * in case 2.
     */
    public DeferredComposable(ContextMenuColors contextMenuColors, Modifier modifier, c3.o itemContent, int defaultFlags, int changed) {
        this.classId = 2;
        this.$pinnedItemList = contextMenuColors;
        this.$content = modifier;
        this.$index = itemContent;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }

    /**
     * Builds branch 3, with the same slot use as branch 2 except that $index holds the builder
     * passed to ContextMenuUiKt.c.
     */
    public DeferredComposable(Modifier modifier, ContextMenuColors contextMenuColors, c3.k_2 builder, int defaultFlags, int changed) {
        this.classId = 3;
        this.$content = modifier;
        this.$pinnedItemList = contextMenuColors;
        this.$index = builder;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }

    /**
     * Builds branch 6, the default case, where $pinnedItemList holds the content and $index the
     * builder.
     */
    public DeferredComposable(Modifier modifier, c3.k_2 builder, c3.n_2 content, int defaultFlags, int changed) {
        this.classId = 6;
        this.$content = modifier;
        this.$index = builder;
        this.$pinnedItemList = content;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }
}
