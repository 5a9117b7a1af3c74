/*
 * Replays TextButton with the text, click action, modifier, three booleans and a boxed count
 * captured at construction, returning Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TodoItemDelegateLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    /**
     * Typed as Modifier.Companion, so only the bare companion can be stored, not a chained
     * modifier.
     */
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean selected;
    /**
     * Kept boxed and handed to TextButton as is, with no unboxing here.
     */
    public final Integer count;
    public final boolean visible;
    public final int flags;
    public final int defaultFlags;

    public TodoItemDelegateLambda(
        String text,
        Function0 onClick,
        Modifier.Companion modifier,
        boolean enabled,
        boolean selected,
        Integer count,
        boolean visible,
        int flags,
        int defaultFlags
    ) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.visible = visible;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on flags before updateChangedFlags, so 8 becomes 9; the changed value given
        // to invoke is not used.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String text = this.text;
        Modifier.Companion modifier = this.modifier;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        boolean visible = this.visible;
        // defaultFlags goes out unchanged as the final argument, after the updated flags.
        int packed = this.defaultFlags;
        TextButtonKt.TextButton(
            text,
            this.onClick,
            modifier,
            enabled,
            selected,
            this.count,
            visible,
            composer,
            updated,
            packed
        );
        return Unit.INSTANCE;
    }
}
