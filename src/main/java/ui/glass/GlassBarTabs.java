/*
 * Compose body that replays a call to GlassSegmentedControlKt.GlassSegmentedControl with the
 * values captured at construction: the item list, selected index, selection callback,
 * BackdropState, modifier, color and ButtonKind. Compose passes a Composer and a changed mask. The
 * stored changed mask is refreshed with its forced bit set. The trailing default mask is 0, so
 * each parameter is taken as stored and none falls back to a default.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.common.UnitValue;
import backdrop.BackdropState;
import button.ButtonKind;
import functions.ComposeFunction2;
import functions.ValueCallback;

public final class GlassBarTabs implements ComposeFunction2 {
    /**
     * The items and selected index are passed as they are. Keeping the index within the list's
     * range is up to the callers.
     */
    public final List items;
    public final int selectedIndex;
    public final ValueCallback onSelect;
    public final BackdropState colors;
    public final Modifier modifier;
    public final long color;
    public final ButtonKind shape;
    public final int changedFlags;

    public GlassBarTabs(List items, int selectedIndex, ValueCallback onSelect, BackdropState colors,
                 Modifier modifier, long color, ButtonKind shape, int changedFlags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.colors = colors;
        this.modifier = modifier;
        this.color = color;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 forces the replay. For example, a stored mask of 0x30 becomes 0x31 before
        // updateChangedFlags.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        List localItems = this.items;
        long localColor = this.color;
        ButtonKind localShape = this.shape;
        // The last argument 0 is the default mask, meaning no parameter is replaced by its default
        // value.
        GlassSegmentedControlKt.GlassSegmentedControl(localItems, selectedIndex, onSelect, colors, modifier, localColor, localShape, composer, flag, 0);
        return UnitValue.INSTANCE;
    }
}
