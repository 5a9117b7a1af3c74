/*
 * Replays one of two composable screens with a label and a callback captured at construction. The
 * Composer comes from the first invoke argument; the second must be an Integer and is unboxed and
 * discarded. The constructor chosen fixes kind: label-first gives kind 0, which calls
 * IncompatibleDialog, and content-first gives kind 1, which calls ImportSelectionScreen.
 */
package app.ui.screens;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorTextContent implements Function2 {
    public final int kind;
    public final Function0 content;

    public final String label;
    public final int changedFlags;

    public ErrorTextContent(Function0 content, String label, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    public ErrorTextContent(String label, Function0 content, int changedFlags) {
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
                // OR-ing 1 into the saved flags sets their lowest bit before updateChangedFlags
                // normalizes them; Compose reads that bit as a forced recomposition.
                BackupMigrationScreenKtKt.IncompatibleDialog(this.label, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ImportSelectionKtKt.ImportSelectionScreen(this.content, this.label, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
