/*
 * Restart lambda that re-runs NormalHeader with the stored text and alpha when Compose recomposes
 * this scope; the incoming changed mask is only type-checked.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLabelContent implements Function2 {
    public final String text;
    public final float alpha;
    public final int flags;

    public FloatLabelContent(String text, float alpha, int flags) {
        this.text = text;
        this.alpha = alpha;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The low bit is set on the stored flags so that the re-run is not skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CommonBlurHeaderKtKt.NormalHeader(text, alpha, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
