/*
 * Callback that redraws LiquidToggleNoBackdrop from the enabled flag, value callback, modifier and
 * visible flag captured at creation.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ContentWrapperLambda implements Function2 {
    public final boolean enabled;
    public final Function1 content;
    public final Modifier modifier;
    public final boolean visible;
    public final int flags;
    public final int extraFlags;

    public ContentWrapperLambda(boolean enabled, Function1 valueCallback, Modifier modifier, boolean visible,
                                int flags, int extraFlags) {
        this.enabled = enabled;
        this.content = valueCallback;
        this.modifier = modifier;
        this.visible = visible;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerInstance = (Composer) composer;
        ((Integer) flags).getClass();
        // Only the stored flags get the forced-recomposition bit and pass through
        // updateChangedFlags; extraFlags goes through exactly as stored, as the last argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The visible field fills the fourth argument position, after the modifier.
        boolean showElevation = this.visible;
        int flags2 = this.extraFlags;

        LiquidToggleKtKt.LiquidToggleNoBackdrop(this.enabled, this.content, this.modifier, showElevation,
                composerInstance, changedFlags, flags2);
        return UnitValue.instance;
    }
}
