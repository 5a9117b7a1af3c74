package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import c3.a_2;
import c3.n_2;

public final class ErrorTextContent implements n_2 {
    public final int kind;
    public final a_2 content;

    public final String label;
    public final int changedFlags;

    /**
     * Parameter order picks the screen. Putting content first gives kind 1, which draws
     * ImportSelectionKt.importSelectionScreen.
     */
    public ErrorTextContent(a_2 content, String label, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    /**
     * Putting label first gives kind 0, which draws BackupMigrationScreenKt.incompatibleDialog.
     * Swapping the arguments at a call site therefore switches screens.
     */
    public ErrorTextContent(String label, a_2 content, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                BackupMigrationScreenKt.incompatibleDialog(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, this.content, this.label);
                return O2.D_2.a;
            default:
                ((Integer) obj2).intValue();
                ImportSelectionKt.importSelectionScreen(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer) obj, this.content, this.label);
                return O2.D_2.a;
        }
    }
}
