/*
 * Starts one of three animations on a shared Animatable in the given scope and then calls onDone:
 * kind 0 launches FadeInEffect, kind 1 FadeOutIfVisibleEffect, and any other value ResetAnimation.
 */
package app.ui;

import androidx.compose.animation.core.Animatable;

import app.common.UnitValue;

import app.function.ActionCallback;

import app.async.CoroutineLauncher;
import app.async.CoroutineScope;

public final class AnimateAction implements ActionCallback {
    public final int kind;
    public final CoroutineScope scope;
    public final ActionCallback onDone;
    public final Animatable animatable;

    public AnimateAction(CoroutineScope coroutineScope, ActionCallback actionCallback, Animatable animatable, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.onDone = actionCallback;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineLauncher.launch(this.scope, null, null, new FadeInEffect(this.animatable, null), 3);
                // onDone is called right after launch returns, not from inside the launched
                // effect; the same order holds for all three kinds.
                onDone.invoke();
                return UnitValue.instance;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new FadeOutIfVisibleEffect(this.animatable, null), 3);
                onDone.invoke();
                return UnitValue.instance;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new ResetAnimation(this.animatable, null), 3);
                onDone.invoke();
                return UnitValue.instance;
        }
    }
}
