package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import c3.a_2;
import c3.k_2;
import c3.n_2;

/**
 * Renders one of three screens chosen by kind. Each receives the stored content, callback and
 * flags unchanged.
 */
public final class ScreenContentLambda2 implements n_2 {
    public final int kind;

    public final a_2 content;

    public final k_2 onAction;

    public final int flags;

    public ScreenContentLambda2(a_2 action, k_2 onAction, int flags, int kind) {
        this.kind = kind;
        this.content = action;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The second argument must be an Integer. It is unboxed, but its value is ignored in
        // favour of the stored flags.
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                // The stored flags get their lowest bit set before being passed on, the same way
                // in every branch.
                ArchiveScreenKt.ArchiveScreen(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return O2.D_2.a;
            case 1:
                DeviceMigrationScreenKt.DeviceMigrationContent(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return O2.D_2.a;
            default:
                RestoreDialogKt.showRestoreDialog(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return O2.D_2.a;
        }
    }
}
