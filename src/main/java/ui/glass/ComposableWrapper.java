/*
 * Replays one of two composable calls from captured arguments: GlassIconButton when built with the
 * click-callback constructor, ToggleRow when built with the title constructor. Each constructor
 * fixes kind and stores its values in the shared untyped fields, and invoke casts them back by
 * that same kind. A new constructor or field reuse must keep this pairing, or the casts in invoke
 * fail.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.common.UnitValue;
import app.common.functions.ActionCallback;
import app.common.functions.ComposeFunction2;
import app.common.functions.ValueCallback;
import app.ui.backdrop.BackdropState;
import app.ui.screens.AISettingsScreenKt;

public final class ComposableWrapper implements ComposeFunction2 {
    // selects which composable this lambda re-invokes
    public final int kind;
    public final boolean flag;
    public final int flags;
    public final ComposableLambda content;
    /**
     * Holds the click callback for kind 0 and the title for kind 1.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Holds a Modifier.Companion for kind 0 but the checked-change callback for kind 1, despite
     * the field name.
     */
    public final Object modifier;
    public final int extraFlags;

    public ComposableWrapper(ActionCallback onClick, BackdropState backdrop,
                      ComposableLambda content, Modifier.Companion modifier,
                      boolean enabled, int flags, int extraFlags) {
        // Kind 0 selects the icon-button branch in invoke.
        this.kind = 0;
        this.primary = onClick;
        this.secondary = backdrop;
        this.content = content;
        this.modifier = modifier;
        this.flag = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ComposableWrapper(String title, String subtitle, boolean checked,
                      ValueCallback onCheckedChange, ComposableLambda content,
                      int flags, int extraFlags) {
        // Kind 1 reaches the default branch in invoke, which calls ToggleRow.
        this.kind = 1;
        this.primary = title;
        this.secondary = subtitle;
        this.flag = checked;
        this.modifier = onCheckedChange;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the two constructors set kind, so it is always 0 or 1 and the default branch serves
        // kind 1.
        switch (this.kind) {
            case 0:
                Composer composer3 = (Composer) composer;
                // Adding bit 1 forces the replayed call to run; extraFlags goes through unchanged
                // as the default mask.
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GlassButtonKt.GlassIconButton(
                        (ActionCallback) this.primary,
                        (BackdropState) this.secondary,
                        this.content,
                        (Modifier.Companion) this.modifier,
                        this.flag,
                        composer3,
                        changed3,
                        this.extraFlags
                );
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) composer;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AISettingsScreenKt.ToggleRow(
                        (String) this.primary,
                        (String) this.secondary,
                        this.flag,
                        (ValueCallback) this.modifier,
                        this.content,
                        composer2,
                        changed2,
                        this.extraFlags
                );
                return UnitValue.INSTANCE;
        }
    }
}
