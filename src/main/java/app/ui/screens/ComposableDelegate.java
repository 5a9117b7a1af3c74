package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import app.functions.ActionCallback;
import app.functions.ComposeFunction2;
import app.functions.ValueCallback;
import app.state.HeaderState;
import app.common.UnitValue;

/**
 * Restart lambda for one of two composables. The constructor used fixes kind, and invoke casts the
 * shared Object fields back to the types that constructor took.
 */
public final class ComposableDelegate implements ComposeFunction2 {

    // Selects which composable is restarted with the captured arguments
    public final int kind;
    public final Object state;
    public final boolean enabled;
    public final float size;
    public final String label;
    public final ActionCallback onClick;
    public final Object content;
    public final Object action;
    public final int changed;

    public ComposableDelegate(TabItem state, boolean enabled, float size, String label, ActionCallback onClick, ComposeFunction2 content, ActionCallback action, int changed) {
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

    public ComposableDelegate(String label, ValueCallback state, ActionCallback onClick, HeaderState content, boolean enabled, float size, FocusRequester action, int changed) {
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
                // Bit 0 of the changed mask is set so the restarted call is forced to run rather
                // than skip on unchanged inputs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchScreenKt.searchHeader(this.label, (ValueCallback) this.state, this.onClick, (HeaderState) this.content, this.enabled, this.size, (FocusRequester) this.action, composer, updateChangedFlags);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Same forced restart for the tab item, whose constructor stored state, content
                // and action as TabItem, ComposeFunction2 and ActionCallback.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TabOrderScreens.TabOrderItem((TabItem) this.state, this.enabled, this.size, this.label, this.onClick, (ComposeFunction2) this.content, (ActionCallback) this.action, composer2, updateChangedFlags2);
                return UnitValue.instance;
        }
    }
}
