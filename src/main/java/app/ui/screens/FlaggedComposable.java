/*
 * Calls the broken image references row again, passing back the stored int, two booleans and
 * callback. The seed, with its force bit set, is used as the flag word.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlaggedComposable implements Function2 {

    public final Function0 count;
    public final boolean enabled;
    public final int kind;
    public final int seed;
    public final boolean visible;

    public FlaggedComposable(int i4, boolean z4, boolean z5, Function0 actionCallback, int i5) {
        this.kind = i4;
        this.enabled = z4;
        this.visible = z5;
        this.count = actionCallback;
        this.seed = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 marks the re-invoked row as forced; a seed of 2 becomes 3 before adjustment.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
        StorageCleanupKtKt.BrokenImageRefsRow(this.kind, this.enabled, this.visible, this.count, composer, updateChangedFlags);
        return UnitValue.instance;
    }
}
