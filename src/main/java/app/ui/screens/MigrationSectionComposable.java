/*
 * Restarts AddTodoSheet with the eleven arguments and two changed-flag words captured at
 * construction. It passes them in the same order, together with the Composer that Compose
 * supplies.
 */
package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class MigrationSectionComposable implements Function2 {

    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final String text;
    public final Uri uri;
    public final Function0 onDismiss;
    public final ItemModel uiState;
    public final String label;
    public final String hint;
    public final String supportingText;
    public final Function3 slot;
    public final int changed;
    /**
     * The second changed-flags word, covering the later parameters. It is passed on without the
     * force bit.
     */
    public final int changed1;

    public MigrationSectionComposable(boolean enabled, Function0 onClick, Function1 onValueChange, String text, Uri uri, Function0 onDismiss, ItemModel uiState, String label, String hint, String supportingText, Function3 slot, int changed, int changed1) {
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
        // Only the first word gets the force bit 1 ORed in, so the restarted call recomposes
        // whichever parameters changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String str = this.supportingText;
        Function3 animatedContentLambda = this.slot;
        // Argument order mirrors the constructor. text, label, hint and supportingText are all
        // Strings, so swapping any two of them would still compile.
        AddTodoSheetKt.AddTodoSheet(this.enabled, this.onClick, this.onValueChange, this.text, this.uri, this.onDismiss, this.uiState, this.label, this.hint, str, animatedContentLambda, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.instance;
    }
}
