/*
 * Compose body that replays a call to GlassSegmentedControlKt.glassSegment with a stored label,
 * enabled flag, color and click callback. invoke refreshes the stored changed mask before the call
 * and returns UnitValue.INSTANCE.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import functions.ActionCallback;
import functions.ComposeFunction2;

public final class GlassBarLabel implements ComposeFunction2 {
    public final String label;
    public final boolean enabled;
    public final long color;
    public final ActionCallback onClick;
    public final int changedFlags;

    public GlassBarLabel(String label, boolean enabled, long color, ActionCallback onClick, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 marks the replayed call as forced. For example, a stored mask of 0x6 becomes 0x7
        // before updateChangedFlags adapts it to this call.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        GlassSegmentedControlKt.glassSegment(label, enabled, color, onClick, composer, flag);
        return UnitValue.INSTANCE;
    }
}
