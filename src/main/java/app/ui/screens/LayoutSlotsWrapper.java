/*
 * Restart block that stores all arguments of one of two composable calls and replays them when
 * Compose invokes it with a composer. The eleven-callback constructor targets the settings screen
 * and the list constructor targets DatabaseUtils.slotLayout. Fields are shared between the two
 * kinds and loosely typed, so their names fit only the list case; invoke casts them back in the
 * same positions the constructor filled.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.collections.EmptyItemList;
import app.common.Callback;
import app.common.UnitValue;
import app.data.DatabaseUtils;
import app.functions.ActionCallback;
import app.functions.ComposeFunction2;
import app.functions.ValueCallback;

public final class LayoutSlotsWrapper implements ComposeFunction2 {
    /**
     * Set to 1 by the list constructor and to 0 by the callback constructor; the default branch
     * handles 1.
     */
    public final int kind;
    /**
     * Holds the first callback for kind 0 and the fourth slotLayout argument for kind 1.
     */
    public final ActionCallback action;
    /**
     * For kind 0 this and the next Object fields hold callbacks two to seven, in the order items,
     * modifier, alignment, secondItems, thirdItems, emptyItems.
     */
    public final Object items;
    public final Object modifier;
    /**
     * First changed-flag word; invoke sets its bit 0 on every replay, so for example 0 becomes 1.
     */
    public final int changedFlags;
    /**
     * Second changed-flag word, replayed without that extra bit.
     */
    public final int changedFlags1;
    public final Object alignment;
    public final Object secondItems;
    public final Object thirdItems;
    public final Object emptyItems;
    /**
     * In kind 0 the four Callback fields carry callbacks eight to eleven; in kind 1 they carry
     * three value callbacks and the content function.
     */
    public final Callback firstHandler;
    public final Callback secondHandler;
    public final Callback content;
    public final Callback thirdHandler;

    public LayoutSlotsWrapper(List list, Modifier modifier, Alignment alignment, ActionCallback actionCallback, List list2, List list3, EmptyItemList emptyList, ValueCallback valueCallback, ValueCallback valueCallback2, ComposeFunction2 composeFunction2, ValueCallback valueCallback3, int i, int i2) {
        this.kind = 1;
        this.items = list;
        this.modifier = modifier;
        this.alignment = alignment;
        this.action = actionCallback;
        this.secondItems = list2;
        this.thirdItems = list3;
        this.emptyItems = emptyList;
        this.firstHandler = valueCallback;
        this.secondHandler = valueCallback2;
        this.content = composeFunction2;
        this.thirdHandler = valueCallback3;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    /**
     * Arguments must come in the order settingsScreen expects, since invoke forwards the fields by
     * position.
     */
    public LayoutSlotsWrapper(ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, ActionCallback actionCallback4, ActionCallback actionCallback5, ActionCallback actionCallback6, ActionCallback actionCallback7, ActionCallback actionCallback8, ActionCallback actionCallback9, ActionCallback actionCallback10, ActionCallback actionCallback11, int i, int i2) {
        this.kind = 0;
        this.action = actionCallback;
        this.items = actionCallback2;
        this.modifier = actionCallback3;
        this.alignment = actionCallback4;
        this.secondItems = actionCallback5;
        this.thirdItems = actionCallback6;
        this.emptyItems = actionCallback7;
        this.firstHandler = actionCallback8;
        this.secondHandler = actionCallback9;
        this.content = actionCallback10;
        this.thirdHandler = actionCallback11;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 recomposes the settings screen, kind 1 the slot layout
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only the first flag word gets the forced bit; the second goes through
                // updateChangedFlags as stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                SettingsScreenKt.settingsScreen(this.action, (ActionCallback) this.items, (ActionCallback) this.modifier, (ActionCallback) this.alignment, (ActionCallback) this.secondItems, (ActionCallback) this.thirdItems, (ActionCallback) this.emptyItems, (ActionCallback) this.firstHandler, (ActionCallback) this.secondHandler, (ActionCallback) this.content, (ActionCallback) this.thirdHandler, composer, updateChangedFlags, updateChangedFlags2);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                DatabaseUtils.slotLayout((List) this.items, (Modifier) this.modifier, (Alignment) this.alignment, this.action, (List) this.secondItems, (List) this.thirdItems, (EmptyItemList) this.emptyItems, (ValueCallback) this.firstHandler, (ValueCallback) this.secondHandler, (ComposeFunction2) this.content, (ValueCallback) this.thirdHandler, composer2, updateChangedFlags3, updateChangedFlags4);
                return UnitValue.instance;
        }
    }
}
