/*
 * Restart wrapper that re-invokes a frame composable with its stored content lambda: kind 0 calls
 * ContentFrame and any other kind calls ContentHost.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.common.UnitValue;
import functions.ComposeFunction2;

public final class ComposeWrapper implements ComposeFunction2 {
    public final int kind;
    public final ComposableLambda content;
    /**
     * Changed flags from the original call. invoke sets their lowest bit and passes them through
     * RecomposeScopeImplKt.updateChangedFlags before calling again.
     */
    public final int changedFlags;

    public ComposeWrapper(ComposableLambda content, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentFrameKt.ContentFrame(this.content, composer, updateChangedFlags);
                return UnitValue.instance;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentHostKt.ContentHost(this.content, composer, updateChangedFlags);
                return UnitValue.instance;
            }
        }
    }
}
