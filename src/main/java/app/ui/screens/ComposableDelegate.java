/*
 * Restarts one of two composables with arguments captured when the object was built. The
 * constructor used fixes kind, and invoke passes the stored values plus the Composer to
 * searchHeader for kind 0 or to TabOrderItem for kind 1. Several fields are shared between the
 * kinds, so state, content and action hold different types per kind and are cast back in invoke.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.common.UnitValue;

public final class ComposableDelegate implements Function2 {

    // Selects which composable is restarted with the captured arguments
    public final int kind;
    /**
     * Holds a TabItem for kind 1 and a Function1 for kind 0.
     */
    public final Object state;
    public final boolean enabled;
    public final float size;
    public final String label;
    public final Function0 onClick;
    public final Object content;
    /**
     * Holds a Function0 for kind 1 and a FocusRequester for kind 0.
     */
    public final Object action;
    /**
     * The changed flags captured from the original call; invoke adjusts them before passing them
     * on.
     */
    public final int changed;

    public ComposableDelegate(TabItem state, boolean enabled, float size, String label, Function0 onClick, Function2 content, Function0 action, int changed) {
        this.kind = 1;
        this.state = state;
        this.enabled = enabled;
        this.size = size;
        this.label = label;
        this.onClick = onClick;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }

    public ComposableDelegate(String label, Function1 state, Function0 onClick, Object content, boolean enabled, float size, FocusRequester action, int changed) {
        this.kind = 0;
        this.label = label;
        this.state = state;
        this.onClick = onClick;
        this.content = content;
        this.enabled = enabled;
        this.size = size;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // ORing in 1 sets the lowest changed bit, which Compose reads as a forced
                // recomposition. updateChangedFlags then adjusts the stored flags for the
                // restarted call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                app.util.ComposeHelpersKt.searchHeader(this.label, (Function1) this.state, this.onClick, this.content, this.enabled, this.size, (FocusRequester) this.action, composer, updateChangedFlags);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TabOrderScreensKt.TabOrderItem((TabItem) this.state, this.enabled, this.size, this.label, this.onClick, (Function2) this.content, (Function0) this.action, composer2, updateChangedFlags2);
                return UnitValue.instance;
        }
    }
}
