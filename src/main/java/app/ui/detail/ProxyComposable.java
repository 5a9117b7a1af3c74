/*
 * Restart lambda that re-invokes CapsuleActionButton with the action, modifier and colour captured
 * from the original call, so recomposing that scope reruns the button with identical arguments.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ProxyComposable implements Function2<Object, Object, Object> {

    /**
     * 按钮点击动作
     */
    public final Function0 action;

    /**
     * 外部修饰
     */
    public final Modifier.Companion modifier;

    /**
     * 颜色值
     */
    public final long color;

    /**
     * 调用方的变更标志
     */
    public final int changedBits;

    public ProxyComposable(Function0 action, Modifier.Companion companion, long color, int changedBits) {
        this.action = action;
        this.modifier = companion;
        this.color = color;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed value passed in is ignored; the caller's saved flags are reused with bit 0
        // set, the force bit in Compose's flag layout, then normalised by updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier.Companion companion = this.modifier;
        long color = this.color;
        TodoDetailComponents.CapsuleActionButton(this.action, companion, color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
