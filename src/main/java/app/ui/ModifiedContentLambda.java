/*
 * Callback that redraws a liquid glass icon button from nine values captured at creation: click
 * handler, state object, modifier, alpha, enabled and checked flags, inner content, and two masks.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedContentLambda implements Function2 {
    public final Function0 onClick;
    public final Object contentProvider;
    public final Modifier modifier;
    public final float alpha;
    public final boolean enabled;
    public final boolean checked;
    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    /**
     * Arguments are stored as given and forwarded in the same order, so the constructor order
     * matches the liquidGlassIconButton call below.
     */
    public ModifiedContentLambda(Function0 callback, Object state, Modifier modifier,
                                 float alpha, boolean enabled, boolean checked, Function2 fun2,
                                 int flags, int extraFlags) {
        this.onClick = callback;
        this.contentProvider = state;
        this.modifier = modifier;
        this.alpha = alpha;
        this.enabled = enabled;
        this.checked = checked;
        this.content = fun2;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerInstance = (Composer) composer;
        ((Integer) flags).getClass();
        // As in the other callbacks here, the stored flags are OR-ed with 1 to force
        // recomposition, while extraFlags goes through unchanged as the final argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function2 content = this.content;
        int flags2 = this.extraFlags;

        app.util.ComposeHelpersKt.liquidGlassIconButton(this.onClick, this.contentProvider, this.modifier,
                this.alpha, this.enabled, this.checked, content, composerInstance, changedFlags,
                flags2);
        return UnitValue.instance;
    }
}
