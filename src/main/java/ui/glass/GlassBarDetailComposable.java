/*
 * Compose body that replays a call to GlassDialogKt.ConfirmationDialog. It uses four strings, two
 * callbacks, a modifier, a background color, three booleans and a content color, all captured at
 * construction. Compose calls invoke with a Composer and a changed mask. The stored arguments pass
 * through unchanged, while the two stored changed masks are refreshed first. The extra mask is
 * passed on as it is.
 */
package ui.glass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.common.UnitValue;
import functions.ActionCallback;
import functions.ComposeFunction2;

public final class GlassBarDetailComposable implements ComposeFunction2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final ActionCallback leadingAction;
    public final ActionCallback trailingAction;
    public final Modifier.Companion modifier;
    public final long backgroundColor;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final Color contentColor;
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    /**
     * Three masks are kept because the dialog call takes two changed masks and one extra mask. A
     * call with this many parameters spreads its changed bits over more than one int.
     */
    public GlassBarDetailComposable(String title, String subtitle, String label, String hint, ActionCallback leadingAction,
                              ActionCallback trailingAction, Modifier.Companion modifier, long backgroundColor,
                              boolean enabled, boolean checked, boolean selected, Color contentColor,
                              int changedFlags, int changedFlags2, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0, the forced-restart bit; the second mask never carries
        // that bit. For example, a stored changedFlags of 0 becomes 1 before the update, while
        // changedFlags2 is updated as stored.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int flag2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        Color localContentColor = this.contentColor;
        int localExtraFlags = this.extraFlags;
        // Argument order must match ConfirmationDialog's parameter order exactly, with the
        // composer and the three masks last. Swapping two of the strings or callbacks would still
        // compile and quietly show the wrong content.
        GlassDialogKt.ConfirmationDialog(title, subtitle, label, hint, leadingAction,
                trailingAction, modifier, backgroundColor, enabled, checked, selected,
                localContentColor, composer, flag, flag2, localExtraFlags);
        return UnitValue.INSTANCE;
    }
}
