/*
 * Replays LargeTitleSection with the text, size and enabled values captured at construction,
 * returning Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFloatBoolComposable implements Function2 {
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
        // The incoming changed value is ignored; the forwarded flags come from the stored word
        // with bit 0 set, so 0 becomes 1 and 2 becomes 3.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CommonBlurHeaderKtKt.LargeTitleSection(this.text, this.size, this.enabled, composer, updated);
        return Unit.INSTANCE;
    }
}
