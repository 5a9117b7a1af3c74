package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFloatBoolComposable implements c3.n_2 {
    public final String text;
    public final float size;
    public final boolean enabled;
    public final int flags;

    public TextFloatBoolComposable(String text, float size, boolean enabled, int flags) {
        this.text = text;
        this.size = size;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Setting bit 0 before updateChangedFlags makes Compose treat this largeTitleSection call
        // as forced rather than skippable.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CommonBlurHeaderKt.largeTitleSection(this.text, this.size, this.enabled, composer, updated);
        return O2.D_2.a;
    }
}
