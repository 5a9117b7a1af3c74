/*
 * Re-runs one of three screen composables with a stored Function0, a Function1 and changed flags.
 * kind picks the screen. The composer comes from the call, and the changed value passed in is
 * ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int kind;

    public final Function0 content;

    public final Function1 onAction;

    public final int flags;

    /**
     * kind 0 gives ArchiveScreen, 1 gives DeviceMigrationScreen, and any other value gives
     * RestoreDialog.
     */
    public ScreenContentLambda2(Function0 action, Function1 onAction, int flags, int kind) {
        this.kind = kind;
        this.content = action;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                // The stored flags ORed with 1 go through updateChangedFlags before each call.
                ArchiveScreenKt.ArchiveScreen(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                DeviceMigrationScreenKt.DeviceMigrationScreen(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                RestoreDialogKt.RestoreDialog(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
