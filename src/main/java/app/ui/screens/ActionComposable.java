/*
 * Re-invokes one of three composables with arguments captured at construction, as a callable that
 * takes a composer and a flag word. The bits field picks the target: 0 is the cleanup button, 1 is
 * the timeline date header, and any other value is the image preview screen. The label, boolean
 * and callback pass through unchanged, and the stored seed becomes the flag word.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui2.ImagePreviewScreenKt;

public final class ActionComposable implements Function2 {

    // Selects which composable is recomposed
    public final int bits;
    public final String disabled;
    public final Function0 name;
    public final boolean action;
    public final int seed;

    /**
     * This constructor always selects the cleanup button branch, because bits is fixed at 0.
     */
    public ActionComposable(String str, Function0 actionCallback, boolean z4, int i4) {
        this.bits = 0;
        this.disabled = str;
        this.name = actionCallback;
        this.action = z4;
        this.seed = i4;
    }

    /**
     * The branch selector comes from the last argument, so 1 gives the timeline header and 2 or
     * any other value gives the image preview.
     */
    public ActionComposable(String str, boolean z4, Function0 actionCallback, int i4, int i5) {
        this.bits = i5;
        this.disabled = str;
        this.action = z4;
        this.name = actionCallback;
        this.seed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int noRippleShape = this.bits;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (noRippleShape) {
            case 0:
                // Setting bit 0 of the stored flags marks the call as forced before
                // updateChangedFlags adjusts them; for example, a seed of 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label = this.disabled;
                // This callee takes the callback before the label, unlike the other two branches.
                StorageCleanupKtKt.CleanupButton(this.name, label, this.action, composer, updateChangedFlags);
                return UnitValue.instance;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label2 = this.disabled;
                boolean enabled = this.action;
                TimelineScreenKt.TimelineDateHeader(label2, enabled, this.name, composer, updateChangedFlags2);
                return UnitValue.instance;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label3 = this.disabled;
                boolean enabled2 = this.action;
                ImagePreviewScreenKt.ImagePreviewScreen(label3, enabled2, this.name, composer, updateChangedFlags3);
                return UnitValue.instance;
        }
    }
}
