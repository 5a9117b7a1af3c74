package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import app.functions.ActionCallback;
import app.functions.ComposeFunction2;
import app.ui2.ImagePreviewScreenKt;

/**
 * Restart block for three composables that share one argument set. bits picks which one runs.
 */
public final class ActionComposable implements ComposeFunction2 {

    // Selects which composable is recomposed
    public final int bits;
    public final String disabled;
    public final ActionCallback name;
    public final boolean action;
    public final int seed;

    /**
     * Always selects CleanupButton. The callback comes before the boolean here, unlike in the
     * other constructor.
     */
    public ActionComposable(String str, ActionCallback actionCallback, boolean z4, int i4) {
        this.bits = 0;
        this.disabled = str;
        this.name = actionCallback;
        this.action = z4;
        this.seed = i4;
    }

    public ActionComposable(String str, boolean z4, ActionCallback actionCallback, int i4, int i5) {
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
        // 0 and 1 each pick a composable. Every other value falls through to ImagePreviewScreen.
        switch (noRippleShape) {
            case 0:
                // Bit 1 forces recomposition. The flag word goes first in each target call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label = this.disabled;
                StorageCleanupKt.CleanupButton(updateChangedFlags, composer, this.name, label, this.action);
                return UnitValue.instance;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label2 = this.disabled;
                boolean enabled = this.action;
                TimelineScreenKt.dateHeader(updateChangedFlags2, composer, this.name, label2, enabled);
                return UnitValue.instance;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                String label3 = this.disabled;
                boolean enabled2 = this.action;
                ImagePreviewScreenKt.ImagePreviewScreen(updateChangedFlags3, composer, this.name, label3, enabled2);
                return UnitValue.instance;
        }
    }
}
