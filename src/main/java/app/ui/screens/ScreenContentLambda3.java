package app.ui.screens;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.common.UnitValue;
import backdrop.BackdropState;
import functions.ActionCallback;
import functions.AnimatedContentLambda;
import functions.ComposeFunction2;
import functions.ValueCallback;

public final class ScreenContentLambda3 implements ComposeFunction2 {
    /**
     * Fixed by the constructor used: 0 for the typed sheet arguments, 1 for the lambda arguments.
     * Any value other than 0 takes the lambda path in invoke.
     */
    public final int kind;
    public final Object content;
    public final Object primaryAction;
    public final Object secondaryAction;
    public final Object firstCallback;
    public final Object secondCallback;
    public final Object thirdCallback;
    public final Object title;
    public final Object subtitle;
    public final Object label;
    public final Object hint;
    public final Object uri;
    public final Object category;
    public final Object style;
    /**
     * Two changed-flag words from the original call; both are handed on wherever the stored
     * arguments are passed.
     */
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Parameter order differs from field order (secondaryAction arrives eighth, category ninth).
     * invoke passes the fields back to addTodoSheetContent in this parameter order, so the two
     * must change together.
     */
    public ScreenContentLambda3(BackdropState content, ActionCallback primaryAction, ValueCallback firstCallback, ValueCallback secondCallback, ValueCallback thirdCallback, String title, Uri uri, ActionCallback secondaryAction, ItemModel category, String subtitle, String label, String hint, AnimatedContentLambda style, int changedFlags, int changedFlags1) {
        this.kind = 0;
        this.content = content;
        this.primaryAction = primaryAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.title = title;
        this.uri = uri;
        this.secondaryAction = secondaryAction;
        this.category = category;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * Arguments are stored as received and later passed to ComposableLambdaImpl.c in this same
     * order, after the lambda and before the two flag words.
     */
    public ScreenContentLambda3(ComposableLambdaImpl composableLambdaImpl, Object primaryAction, Object secondaryAction, Object firstCallback, Object secondCallback, Object thirdCallback, Object title, Object subtitle, Object label, Object hint, Object uri, Object category, Object style, int changedFlags, int changedFlags1) {
        this.kind = 1;
        this.content = composableLambdaImpl;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.uri = uri;
        this.category = category;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Only the first flag word gets its lowest bit set before updating; the second is
                // updated unchanged. The incoming changed value is only type-checked.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                String hintText = (String) this.hint;
                AnimatedContentLambda animatedContentLambda = (AnimatedContentLambda) this.style;
                // These casts hold for kind 0 because the first constructor accepted exactly these
                // types.
                AddTodoSheetKt.addTodoSheetContent((BackdropState) this.content, (ActionCallback) this.primaryAction, (ValueCallback) this.firstCallback, (ValueCallback) this.secondCallback, (ValueCallback) this.thirdCallback, (String) this.title, (Uri) this.uri, (ActionCallback) this.secondaryAction, (ItemModel) this.category, (String) this.subtitle, (String) this.label, hintText, animatedContentLambda, composer, updateChangedFlags, updateChangedFlags2);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) composerArg;
                // Unlike the sheet path, which ignores the incoming changed value, the lambda path
                // unboxes it and passes it on.
                int intValue = (Integer) changedArg;
                return ComposableLambdaImpl.c((ComposableLambdaImpl) this.content, this.primaryAction, this.secondaryAction, this.firstCallback, this.secondCallback, this.thirdCallback, this.title, this.subtitle, this.label, this.hint, this.uri, this.category, this.style, this.changedFlags, this.changedFlags1, composer2, intValue);
        }
    }
}
