/*
 * Replays one of three composable calls from captured arguments: the bottom bar gradient mask
 * (kind 0), the text field selection call (kind 1) or the theme wrapper (any other kind). payload
 * is cast by kind, so the constructor used must match the kind it sets.
 */
package ui.glass;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.common.UnitValue;
import app.common.functions.ComposeFunction2;
import app.util.AppRuntime;

public final class MultiContentLambda implements ComposeFunction2 {
    // selects which composable this lambda re-invokes
    public final int kind;
    public final boolean flag;
    public final Object payload;
    /**
     * Changed bits for kinds 0 and 2; for kind 1 it is passed on as a plain int argument.
     */
    public final int count;

    /**
     * The caller chooses kind here, so payload must match the type that kind expects.
     */
    public MultiContentLambda(int count, boolean flag, int kind, Object payload) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
        this.count = count;
    }

    /**
     * Fixes kind 1, so this payload always reaches the selection-manager branch.
     */
    public MultiContentLambda(TextFieldSelectionManager payload, boolean flag, int count) {
        this.kind = 1;
        this.payload = payload;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) a;
                // Bit 1 forces the replay to run; the default mask 0 passes the captured modifier
                // as it is.
                GlassBottomBarKt.BottomBarGradientMask(this.flag, (Modifier.Companion) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), 0);
                return UnitValue.INSTANCE;
            case 1:
                // Unlike the other branches, the incoming changed value b is forwarded unchanged
                // and the callee's result is returned.
                return CoreTextFieldKt.s((TextFieldSelectionManager) this.payload, this.flag, this.count, (Composer) a, ((Integer) b).intValue());
            default:
                Composer composer2 = (Composer) a;
                // payload must be a composable lambda here; it is the content that ThemeWrapper
                // wraps.
                AppRuntime.ThemeWrapper(this.flag, (ComposeFunction2) this.payload, composer2, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return UnitValue.INSTANCE;
        }
    }
}
