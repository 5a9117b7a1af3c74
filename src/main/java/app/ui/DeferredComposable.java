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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One restart lambda shared by seven composables, chosen by classId. The three Object fields hold
 * different types per branch. Each constructor must put its values in the slots its branch casts
 * from, or invoke throws ClassCastException.
 */
public final class DeferredComposable implements Function2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final int $$default;
    public final Object $pinnedItemList;
    public final Object $index;
    public final Object $content;
    public final int $$changed;

    /**
     * Sets classId 0 for InfiniteNumberPicker. range goes in $pinnedItemList, onValueChange in
     * $index and modifier in $content.
     */
    public DeferredComposable(int defaultFlags, h3.h range, Function1 onValueChange, Modifier modifier, int changed) {
        this.classId = 0;
        this.$$default = defaultFlags;
        this.$pinnedItemList = range;
        this.$index = onValueChange;
        this.$content = modifier;
        this.$$changed = changed;
    }

    /**
     * Sets classId 4, with the provider in $pinnedItemList and the key in $index.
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
        // Branches 0 and 1 ignore changedArg, force recomposition with $$changed | 1 and return
        // Unit.INSTANCE. Branches 2 to 6 return the callee's result and pass both the stored $$changed
        // and the incoming changed.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                h3.h range = (h3.h) this.$pinnedItemList;
                Function1 onValueChange = (Function1) this.$index;
                Modifier modifier = (Modifier) this.$content;
                CustomTimePickerKt.InfiniteNumberPicker(this.$$default, range, onValueChange, modifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 onClick = (Function0) this.$index;
                Modifier modifier2 = (Modifier) this.$content;
                SearchScreenKt.groupSearchResultCard((Group) this.$pinnedItemList, this.$$default, onClick, modifier2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ContextMenuUiKt.f((ContextMenuColors) this.$pinnedItemList, (Modifier) this.$content, (Function3) this.$index, this.$$default, this.$$changed, composer3, changed);
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                return ContextMenuUiKt.c((Modifier) this.$content, (ContextMenuColors) this.$pinnedItemList, (Function1) this.$index, this.$$default, this.$$changed, composer4, changed2);
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.$pinnedItemList, this.$index, this.$$default, this.$content, this.$$changed, composer5, changed3);
            case 5:
                Composer composer6 = (Composer) composerArg;
                int changed4 = ((Integer) changedArg).intValue();
                return LazyLayoutPinnableItemKt.b(this.$pinnedItemList, this.$$default, (LazyLayoutPinnedItemList) this.$index, (Function2) this.$content, this.$$changed, composer6, changed4);
            default:
                Composer composer7 = (Composer) composerArg;
                int changed5 = ((Integer) changedArg).intValue();
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.$content, (Function1) this.$index, (Function2) this.$pinnedItemList, this.$$default, this.$$changed, composer7, changed5);
        }
    }

    /**
     * This is the only way to reach classId 1 or 5. For 1, first must be a Group, second a Function0
     * and third a Modifier. For 5, second must be a LazyLayoutPinnedItemList and third a Function2.
     */
    public DeferredComposable(Object first, int defaultFlags, Object second, Object third, int changed, int classId) {
        this.classId = classId;
        this.$pinnedItemList = first;
        this.$$default = defaultFlags;
        this.$index = second;
        this.$content = third;
        this.$$changed = changed;
    }

    public DeferredComposable(ContextMenuColors contextMenuColors, Modifier modifier, Function3 itemContent, int defaultFlags, int changed) {
        this.classId = 2;
        this.$pinnedItemList = contextMenuColors;
        this.$content = modifier;
        this.$index = itemContent;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }

    public DeferredComposable(Modifier modifier, ContextMenuColors contextMenuColors, Function1 builder, int defaultFlags, int changed) {
        this.classId = 3;
        this.$content = modifier;
        this.$pinnedItemList = contextMenuColors;
        this.$index = builder;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }

    /**
     * Sets classId 6, with content in $pinnedItemList and builder in $index.
     */
    public DeferredComposable(Modifier modifier, Function1 builder, Function2 content, int defaultFlags, int changed) {
        this.classId = 6;
        this.$content = modifier;
        this.$index = builder;
        this.$pinnedItemList = content;
        this.$$default = defaultFlags;
        this.$$changed = changed;
    }
}
