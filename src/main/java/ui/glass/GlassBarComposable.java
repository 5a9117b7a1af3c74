/*
 * Compose body that replays a call to GlassDialogKt.CapsuleButton with the arguments captured at
 * construction. Compose calls invoke with a Composer and a changed mask. The stored text,
 * callback, color, four booleans and modifier pass through unchanged. Only the stored changed mask
 * is refreshed before the call.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import functions.ActionCallback;
import functions.ComposeFunction2;

public final class GlassBarComposable implements ComposeFunction2 {
    public final String text;
    public final ActionCallback onClick;
    public final long containerColor;
    public final boolean enabled;
    public final boolean selected;
    public final boolean elevated;
    public final boolean highlighted;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * changedFlags and extraFlags are the bit masks from the first call. They are kept so a
     * recomposition can repeat that call with the same masks.
     */
    public GlassBarComposable(String text, ActionCallback onClick, long containerColor, boolean enabled,
                       boolean selected, boolean elevated, boolean highlighted, Modifier modifier,
                       int changedFlags, int extraFlags) {
        this.text = text;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.enabled = enabled;
        this.selected = selected;
        this.elevated = elevated;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 marks this call as forced, which is how Compose signals a restart.
        // updateChangedFlags then turns the stored mask into one that is valid for this new call.
        // For example, a stored mask of 0x30 becomes 0x31 before the update.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Modifier localModifier = this.modifier;
        int localExtraFlags = this.extraFlags;
        GlassDialogKt.CapsuleButton(text, onClick, containerColor, enabled, selected, elevated, highlighted, localModifier, composer, flag, localExtraFlags);
        return UnitValue.INSTANCE;
    }
}
