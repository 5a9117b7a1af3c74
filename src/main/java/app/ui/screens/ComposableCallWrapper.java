/*
 * Restart callback that lets Compose run AddGroupSheetContent again with the exact arguments of
 * its earlier call. The constructor stores those ten values and the caller's changed flags. invoke
 * reads them back and passes them on in the same order, adding only the Composer supplied by the
 * runtime.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.backdrop.BackdropState;

public final class ComposableCallWrapper implements c3.n_2 {
    public final boolean enabled;
    public final long duration;
    public final String title;
    public final c3.k_2 onClick;
    public final String subtitle;
    public final c3.k_2 onSecondaryClick;
    public final boolean visible;
    public final c3.a_2 onLeft;
    public final c3.a_2 onRight;
    public final int changedFlags;
    public final BackdropState state;

    public ComposableCallWrapper(BackdropState state, boolean enabled, long duration, String title, c3.k_2 onClick, String subtitle, c3.k_2 onSecondaryClick, boolean visible, c3.a_2 onLeft, c3.a_2 onRight, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.duration = duration;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.onSecondaryClick = onSecondaryClick;
        this.visible = visible;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // The changed number from the runtime is unboxed above but not used; only the stored
        // changedFlags reach the composable.
        BackdropState state = this.state;
        boolean enabled = this.enabled;
        long duration = this.duration;
        String title = this.title;
        c3.k_2 onClick = this.onClick;
        String subtitle = this.subtitle;
        c3.k_2 onSecondaryClick = this.onSecondaryClick;
        boolean visible = this.visible;
        c3.a_2 onLeft = this.onLeft;
        c3.a_2 onRight = this.onRight;
        // OR-ing 1 sets the lowest changed bit, which Compose reads as a forced recomposition, and
        // updateChangedFlags adjusts the stored flags for this restart. The argument order must
        // match AddGroupSheetContent's parameters, because the paired c3.k_2 and c3.a_2 callbacks
        // could be swapped without a compile error.
        AddGroupSheetKt.AddGroupSheetContent(state, enabled, duration, title, onClick, subtitle, onSecondaryClick, visible, onLeft, onRight, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return O2.D_2.a;
    }
}
