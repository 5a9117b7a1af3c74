package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for FolderDetailScreen. It keeps every argument of one call so the screen can be
 * run again with identical values, in the screen's parameter order.
 */
public final class StatefulScreenLambda implements c3.n_2 {
    public final long animationDuration;
    public final int flags;
    public final String label;
    public final c3.a_2 onAction;
    public final c3.k_2 onCancel;
    public final c3.k_2 onConfirm;
    public final c3.k_2 onPress;
    public final c3.k_2 onReset;
    public final c3.a_2 onTitleChange;

    public StatefulScreenLambda(String label, c3.a_2 onTitleChange, c3.k_2 onPress, c3.a_2 onAction, c3.k_2 onReset, c3.k_2 onCancel, c3.k_2 onConfirm, long animationDuration, int flags) {
        this.label = label;
        this.onTitleChange = onTitleChange;
        this.onPress = onPress;
        this.onAction = onAction;
        this.onReset = onReset;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.animationDuration = animationDuration;
        this.flags = flags;
    }

    /**
     * The second argument is only cast, so a non-Integer throws. The stored flags with bit 0 set
     * are passed on instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        String label = this.label;
        c3.a_2 onTitleChange = this.onTitleChange;
        c3.k_2 onPress = this.onPress;
        c3.a_2 onAction = this.onAction;
        c3.k_2 onReset = this.onReset;
        c3.k_2 onCancel = this.onCancel;
        c3.k_2 onConfirm = this.onConfirm;
        FolderDetailScreenKt.FolderDetailScreen(label, onTitleChange, onPress, onAction, onReset, onCancel, onConfirm, this.animationDuration, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return O2.D_2.a;
    }
}
