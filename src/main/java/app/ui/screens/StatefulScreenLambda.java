/*
 * Restart callback that lets Compose call FolderDetailScreen again with the arguments of its
 * earlier call. The constructor keeps the label, six callbacks, a long value and the caller's
 * changed flags. invoke casts the Composer, reuses those fields and returns Unit.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatefulScreenLambda implements Function2 {
    public final long animationDuration;
    public final int flags;
    public final String label;
    public final Function0 onAction;
    public final Function1 onCancel;
    public final Function1 onConfirm;
    public final Function1 onPress;
    public final Function1 onReset;
    public final Function0 onTitleChange;

    public StatefulScreenLambda(String label, Function0 onTitleChange, Function1 onPress, Function0 onAction, Function1 onReset, Function1 onCancel, Function1 onConfirm, long animationDuration, int flags) {
        this.label = label;
        this.onTitleChange = onTitleChange;
        this.onPress = onPress;
        this.onAction = onAction;
        this.onReset = onReset;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.animationDuration = animationDuration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Fields are passed in the order the constructor takes them. Function0 and Function1
        // values of the same arity could be swapped without a compile error, so this order must
        // match FolderDetailScreen's parameters.
        String label = this.label;
        Function0 onTitleChange = this.onTitleChange;
        Function1 onPress = this.onPress;
        Function0 onAction = this.onAction;
        Function1 onReset = this.onReset;
        Function1 onCancel = this.onCancel;
        Function1 onConfirm = this.onConfirm;
        // flags with bit 0 set goes through updateChangedFlags, so the restart is treated as
        // forced.
        FolderDetailScreenKt.FolderDetailScreen(label, onTitleChange, onPress, onAction, onReset, onCancel, onConfirm, this.animationDuration, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
