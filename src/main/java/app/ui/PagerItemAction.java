/*
 * Replays one of three calls when invoked with a Composer. Kind 0 draws SelectionCountBar,
 * treating provider and value as c3.a_2 callbacks. Kind 1 draws GuideStep, treating them as
 * Strings. Kind 2, set by the PagerLazyLayoutItemProvider constructor, delegates to
 * PagerLazyLayoutItemProvider.b.
 */
package app.ui;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.AIGuideScreenKt;

public final class PagerItemAction implements c3.n_2 {
    public final int kind;
    public final int index;
    public final Object provider;
    public final Object value;
    public final int changedBits;

    /**
     * The caller chooses the kind, which should be 0 or 1. Any other value reaches the default
     * branch, which casts provider to PagerLazyLayoutItemProvider.
     */
    public PagerItemAction(int index, Object provider, Object value, int changedBits, int kind) {
        this.kind = kind;
        this.index = index;
        this.provider = provider;
        this.value = value;
        this.changedBits = changedBits;
    }

    public PagerItemAction(PagerLazyLayoutItemProvider provider, int index, Object value, int changedBits) {
        this.kind = 2;
        this.provider = provider;
        this.index = index;
        this.value = value;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                SelectionBarsKt.SelectionCountBar(this.index, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), (Composer) composer, (c3.a_2) this.provider, (c3.a_2) this.value);
                return O2.D_2.a;
            case 1:
                AIGuideScreenKt.GuideStep(this.index, (String) this.provider, (String) this.value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            default:
                // This branch unboxes the second argument and forwards changedBits without setting
                // bit 0.
                return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) this.provider, this.index, this.value, this.changedBits, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
