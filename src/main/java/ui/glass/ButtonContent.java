/*
 * Captures the arguments of one GlassTextButton call so the composition runtime can run that same
 * call again when its scope is invalidated.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.common.UnitValue;
import app.common.functions.ActionCallback;
import app.common.functions.ComposeFunction2;
import app.ui.backdrop.BackdropState;

public final class ButtonContent implements ComposeFunction2 {
    public final String text;
    public final ActionCallback icon;
    public final BackdropState colors;
    public final Modifier modifier;
    public final long timeout;
    /**
     * Changed-bit mask of the captured call; invoke passes it on with bit 1 added.
     */
    public final int flags;

    public ButtonContent(String text, ActionCallback icon, BackdropState colors,
                  Modifier modifier, long timeout, int flags) {
        this.text = text;
        this.icon = icon;
        this.colors = colors;
        this.modifier = modifier;
        this.timeout = timeout;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // OR-ing 1 marks the replayed call as forced, so it runs instead of being skipped on
        // unchanged inputs; the incoming changed argument is not used.
        GlassButtonKt.GlassTextButton(
                this.text,
                this.icon,
                this.colors,
                this.modifier,
                this.timeout,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
        );
        // Always returns the shared unit value, whatever the button call did.
        return UnitValue.INSTANCE;
    }
}
