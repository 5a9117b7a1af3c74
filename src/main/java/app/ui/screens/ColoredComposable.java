/*
 * Calls the cache files row again with the captured long, two booleans and callback. The stored
 * seed, with its force bit set, is passed as the flag word.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColoredComposable implements Function2 {

    public final long effect;
    public final int seed;
    public final boolean visible;
    public final boolean visually;
    public final Function0 vm;

    public ColoredComposable(long j4, boolean z4, boolean z5, Function0 actionCallback, int i4) {
        this.effect = j4;
        this.visible = z4;
        this.visually = z5;
        this.vm = actionCallback;
        this.seed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 marks the re-invoked row as forced; a seed of 0 becomes 1 before
        // adjustment.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
        StorageCleanupKtKt.CacheFilesRow(this.effect, this.visible, this.visually, this.vm, composer, updateChangedFlags);
        return UnitValue.instance;
    }
}
