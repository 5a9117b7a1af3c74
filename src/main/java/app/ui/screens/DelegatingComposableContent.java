/*
 * Deferred call to one of two composables, chosen by the constructor used. The (flag, content,
 * flags) constructor sets kind 0 and invoke draws AddTodoCard; the (content, flag, flags)
 * constructor sets kind 1 and invoke draws RescanButton. In both cases the captured flags get
 * their lowest bit set before updateChangedFlags, and the incoming changed value is read but not
 * used.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposableContent implements Function2 {
    public final Function0 content;
    public final boolean flag;
    public final int flags;
    public final int kind;

    public DelegatingComposableContent(boolean flag, Function0 content, int flags) {
        this.kind = 0;
        this.flag = flag;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // OR-ing in 1 sets the lowest bit before the update, for example 4 becomes 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ((Number) changedArg).intValue();
        boolean flag = this.flag;
        Function0 content = this.content;
        switch (this.kind) {
            case 0:
                GroupScreenKt.AddTodoCard(flag, content, (Composer) composerArg, updatedFlags);
                return Unit.INSTANCE;
            default:
                StorageCleanupKtKt.RescanButton(content, flag, (Composer) composerArg, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    public DelegatingComposableContent(Function0 content, boolean flag, int flags) {
        this.kind = 1;
        this.content = content;
        this.flag = flag;
        this.flags = flags;
    }
}
