/*
 * Captures the arguments of one GlassBottomBar call so the composition runtime can run that same
 * call again when its scope is invalidated.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.common.UnitValue;
import app.common.functions.ActionCallback;
import app.common.functions.ComposeFunction2;
import app.common.functions.ValueCallback;
import app.ui.backdrop.BackdropState;

public final class TabBarContent implements ComposeFunction2 {
    public final BackdropState tabs;
    /**
     * Typed as ScreenMode although named tabState; it is passed on as the second argument.
     */
    public final ScreenMode tabState;
    public final ValueCallback onSelect;
    public final ValueCallback onTabClick;
    public final ActionCallback indicator;
    public final boolean enabled;
    /**
     * Only the Modifier.Companion type is accepted, so the replayed call always gets the plain
     * modifier.
     */
    public final Modifier.Companion modifier;
    public final int flags;

    public TabBarContent(BackdropState tabs, ScreenMode tabState, ValueCallback onSelect,
                  ValueCallback onTabClick, ActionCallback indicator, boolean enabled,
                  Modifier.Companion modifier, int flags) {
        this.tabs = tabs;
        this.tabState = tabState;
        this.onSelect = onSelect;
        this.onTabClick = onTabClick;
        this.indicator = indicator;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments keep the callee's order; bit 1 forces the replay to run, and default mask 0
        // keeps every captured argument.
        GlassBottomBarKt.GlassBottomBar(
                this.tabs,
                this.tabState,
                this.onSelect,
                this.onTabClick,
                this.indicator,
                this.enabled,
                this.modifier,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                0
        );
        return UnitValue.INSTANCE;
    }
}
