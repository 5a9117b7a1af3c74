package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import app.functions.ActionCallback;
import app.functions.AnimatedContentLambda;
import app.functions.ComposeFunction2;
import app.functions.ValueCallback;

/**
 * Restart lambda for addTodoSheet. It carries all eleven arguments and both changed masks.
 */
public final class MigrationSectionComposable implements ComposeFunction2 {

    public final boolean enabled;
    public final ActionCallback onClick;
    public final ValueCallback onValueChange;
    public final String text;
    public final Uri uri;
    public final ActionCallback onDismiss;
    public final ItemModel uiState;
    public final String label;
    public final String hint;
    public final String supportingText;
    public final AnimatedContentLambda slot;
    public final int changed;
    public final int changed1;

    public MigrationSectionComposable(boolean enabled, ActionCallback onClick, ValueCallback onValueChange, String text, Uri uri, ActionCallback onDismiss, ItemModel uiState, String label, String hint, String supportingText, AnimatedContentLambda slot, int changed, int changed1) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.text = text;
        this.uri = uri;
        this.onDismiss = onDismiss;
        this.uiState = uiState;
        this.label = label;
        this.hint = hint;
        this.supportingText = supportingText;
        this.slot = slot;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Eleven parameters need two changed masks, because one int holds flags for at most ten.
        // Only the first mask gets bit 0 to force the restart. The second passes through
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String str = this.supportingText;
        AnimatedContentLambda animatedContentLambda = this.slot;
        AddTodoSheetKt.addTodoSheet(this.enabled, this.onClick, this.onValueChange, this.text, this.uri, this.onDismiss, this.uiState, this.label, this.hint, str, animatedContentLambda, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.instance;
    }
}
