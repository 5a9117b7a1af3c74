/*
 * Draws one line of text when invoked with a Composer. Kind 0 uses ComposeHelpers.SectionHeader,
 * and any other kind uses QuickFeaturesScreenKt.FeatureTitle.
 */
package app.ui;

import app.ui.screens.QuickFeaturesScreenKt;
import app.util.ComposeHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextComposeAction implements c3.n_2 {
    public final int kind;
    public final String text;
    public final int changedBits;

    public TextComposeAction(String text, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Both calls take the composer, then the mask with bit 0 set and passed through
                // updateChangedFlags, then the text. The second argument is not read.
                ComposeHelpers.SectionHeader((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.text);
                return O2.D_2.a;
            default:
                QuickFeaturesScreenKt.FeatureTitle((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.text);
                return O2.D_2.a;
        }
    }
}
