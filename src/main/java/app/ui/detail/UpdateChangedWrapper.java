package app.ui.detail;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class UpdateChangedWrapper implements Function2<Object, Object, Object> {

    public final ComposableLambda body;

    public final boolean enabled;

    public final Function1 callback;

    public final Modifier.Companion modifier;

    public final d1.c_2 shape;

    public final boolean collapsed;

    /**
     * Passed to the layout as an ordinary argument in the third position, separate from the
     * changed mask.
     */
    public final int changedBitsA;

    public final ComposableLambda content;

    public final c3.o trailingSlot;

    /**
     * 调用方的变更标志
     */
    public final int changedBitsB;

    public final c3.o leadingSlot;

    public final String label;

    /**
     * 默认参数标志
     */
    public final int defaultBits;

    public UpdateChangedWrapper(ComposableLambda content, Modifier.Companion modifier, int changedBitsA, Function1 callback, d1.c_2 shape, boolean enabled, String label, boolean collapsed, c3.o leadingSlot, c3.o trailingSlot, ComposableLambda body, int changedBitsB, int defaultBits) {
        this.content = content;
        this.modifier = modifier;
        this.changedBitsA = changedBitsA;
        this.callback = callback;
        this.shape = shape;
        this.enabled = enabled;
        this.label = label;
        this.collapsed = collapsed;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.body = body;
        this.changedBitsB = changedBitsB;
        this.defaultBits = defaultBits;
    }

    /**
     * 重组时以更新后的标志再次调用 TodoDetailScrollLayout。
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets bit 0, the force flag in Compose's changed-mask layout, so the replayed call does
        // not skip, then normalises the mask with updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBitsB | 1);
        // The default mask is one bit per parameter, not changed flags; it is passed on as saved,
        // so parameters that took defaults keep them.
        int defaultFlags = this.defaultBits;
        c3.o trailingSlot = this.trailingSlot;
        ComposableLambda body = this.body;
        // Argument order has to match the layout's parameter list exactly, because the masks are
        // positional: moving a parameter shifts which bits refer to it.
        TodoDetailScrollLayoutKt.TodoDetailScrollLayout(this.content, this.modifier, this.changedBitsA, this.callback, this.shape, this.enabled, this.label, this.collapsed, this.leadingSlot, trailingSlot, body, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
