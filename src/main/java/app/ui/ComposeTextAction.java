/*
 * Stores the text, click callback, enabled and active flags, modifier and both masks for a
 * TextChip, and replays that call when invoked with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeTextAction implements c3.n_2 {
    public final String text;
    public final c3.a_2 onClick;
    public final boolean enabled;
    public final boolean active;
    public final Modifier modifier;
    public final int changedBits;
    public final int extraBits;

    public ComposeTextAction(String text, c3.a_2 onClick, boolean enabled, boolean active, Modifier modifier, int changedBits, int extraBits) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.active = active;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        // changedBits gets bit 0 set and goes through updateChangedFlags, while extraBits is
        // forwarded exactly as stored. The second argument is not consulted.
        CommonComponentsKt.TextChip(this.text, this.onClick, this.enabled, this.active, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.extraBits);
        return O2.D_2.a;
    }
}
