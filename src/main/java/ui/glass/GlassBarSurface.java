/*
 * Compose body that replays a call to GlassIconButtonKt.GlassIconButton with the values captured
 * at construction: a callback, a BackdropState, a modifier, an elevation, two booleans and an
 * inner composable body. Compose passes a Composer and a changed mask. The stored mask gets bit 0
 * and is refreshed, and every other value is passed through in the button's parameter order.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import backdrop.BackdropState;
import functions.ActionCallback;
import functions.ComposeFunction2;

public final class GlassBarSurface implements ComposeFunction2 {
    public final ActionCallback content;
    public final BackdropState colors;
    public final Modifier modifier;
    public final float elevation;
    public final boolean enabled;
    public final boolean selected;
    /**
     * The inner composable that the button draws. It is handed on as stored, so the button decides
     * when it runs.
     */
    public final ComposeFunction2 body;
    public final int changedFlags;

    public GlassBarSurface(ActionCallback content, BackdropState colors, Modifier modifier, float elevation,
                    boolean enabled, boolean selected, ComposeFunction2 body, int changedFlags) {
        this.content = content;
        this.colors = colors;
        this.modifier = modifier;
        this.elevation = elevation;
        this.enabled = enabled;
        this.selected = selected;
        this.body = body;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forces the replayed call: a stored mask of 0x10 becomes 0x11 before the update.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        boolean localSelected = this.selected;
        ComposeFunction2 localBody = this.body;
        GlassIconButtonKt.GlassIconButton(content, colors, modifier, elevation, enabled, localSelected, localBody, composer, flag);
        return UnitValue.INSTANCE;
    }
}
