package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.common.UnitValue;
import app.common.functions.ActionCallback;
import app.common.functions.ComposeFunction2;
import app.common.functions.ValueCallback;
import app.ui.tabs.TabBackdropSource;

/**
 * Restart block for GlassTabBarKt.LiquidBottomTabs. It holds every argument of one call so the
 * runtime can run that same call again when its scope is invalidated.
 */
public final class GlassSurfaceLambda implements ComposeFunction2 {
    public final ActionCallback header;
    public final ValueCallback leading;
    public final ValueCallback trailing;
    public final TabBackdropSource shape;
    public final Modifier.Companion modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final ComposableLambda content;
    public final int flags;

    public GlassSurfaceLambda(ActionCallback header, ValueCallback leading, ValueCallback trailing, TabBackdropSource shape, Modifier.Companion modifier, long backgroundColor, long contentColor, float elevation, ComposableLambda content, int flags) {
        this.header = header;
        this.leading = leading;
        this.trailing = trailing;
        this.shape = shape;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments stay in the callee's order. OR-ing 1 into the flags sets the forced bit, so
        // the repeated call executes instead of skipping on unchanged inputs. The default mask is 0:
        // the captured modifier is passed as it is.
        GlassTabBarKt.LiquidBottomTabs(this.header, this.leading, this.trailing, this.shape, this.modifier, this.backgroundColor, this.contentColor, this.elevation, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return UnitValue.INSTANCE;
    }
}
