/*
 * Replays one of three composable calls when invoked. Kind 0 calls ChipSelector and kind 1 calls
 * ChipRow, both taking the position, the adjusted mask, the composer and a c3.k_2 callback in that
 * order. The Modifier constructor sets kind 2, which delegates to AndroidCursorHandle_androidKt.e
 * with the unboxed second argument.
 */
package app.ui;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ConfirmationScopeUpdater implements c3.n_2 {
    public final int kind;
    public final int position;
    public final Object action;
    public final int changedBits;

    /**
     * The caller supplies the kind and must pass 0 or 1. Any other value reaches the default
     * branch, which casts the action to Modifier and throws ClassCastException.
     */
    public ConfirmationScopeUpdater(int position, c3.k_2 action, int changedBits, int kind) {
        this.kind = kind;
        this.position = position;
        this.action = action;
        this.changedBits = changedBits;
    }

    public ConfirmationScopeUpdater(Modifier modifier, int position, int changedBits) {
        this.kind = 2;
        this.action = modifier;
        this.position = position;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ChipSelectorsKt.ChipSelector(this.position, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), (Composer) composer, (c3.k_2) this.action);
                return O2.D_2.a;
            case 1:
                ChipSelectorsKt.ChipRow(this.position, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), (Composer) composer, (c3.k_2) this.action);
                return O2.D_2.a;
            default:
                // Unlike the other branches, this one needs the second argument to be a non-null
                // Integer, and it passes changedBits through without setting bit 0.
                return AndroidCursorHandle_androidKt.e((Modifier) this.action, this.position, this.changedBits, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
