/*
 * Runs a toggle step that first fires one caller callback and then, for kinds 0 and 1, always
 * launches an animation coroutine on the captured scope. For kinds 0 and 1, animate picks the
 * callback: when it is true the optional onFinish is called, otherwise onStart is cast and called.
 * Kind 2 handles the callbacks differently. With animate set, it launches animateFloatToZero on
 * the MutableFloatState and then hands onFinish to the Function1 onStart. Without animate, only
 * onFinish is called and no coroutine starts. A constructor writes the fields once, and invoke
 * only reads them.
 */
package app.ui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;

import app.ui.screens.AnimateFloatToZeroKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kinds 0 and 1 need an Animatable in animatable and a Function0 in onStart. Kind 2 needs a
 * MutableFloatState and a Function1. The first constructor must only receive 0 or 1, because any
 * other kind reaches the casts in the default branch.
 */
public final class AnimatedToggleAction implements Function0 {
    public final boolean animate;
    public final CoroutineScope scope;
    public final Function0 onFinish;
    /**
     * Typed as kotlin.Function because kinds 0 and 1 store a Function0 and kind 2 a Function1;
     * invoke casts it back per kind, so a mismatched pair throws ClassCastException there.
     */
    public final kotlin.Function onStart;
    /**
     * Holds an Animatable for kinds 0 and 1 and a MutableFloatState for kind 2, and is cast
     * without any check in invoke.
     */
    public final Object animatable;
    public final int kind;

    public AnimatedToggleAction(boolean animate, Function0 onFinish, Function0 onStart, CoroutineScope scope, Animatable animatable, int kind) {
        this.kind = kind;
        this.animate = animate;
        this.onFinish = onFinish;
        this.onStart = onStart;
        this.scope = scope;
        this.animatable = animatable;
    }

    // kind 2
    public AnimatedToggleAction(boolean animate, CoroutineScope scope, Function1 onStart, Function0 onFinish, MutableFloatState animatable) {
        this.kind = 2;
        this.animate = animate;
        this.scope = scope;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                if (this.animate) {
                    Function0 finish = this.onFinish;
                    // A null onFinish just skips the call with no error.
                    if (finish != null) {
                        finish.invoke();
                    }
                } else {
                    Function0 start = (Function0)this.onStart;
                    // onStart has no null check on this path, so a null onStart with animate false
                    // throws NullPointerException before anything is launched.
                    start.invoke();
                }
                // The animation is created and passed to BuildersKt.launch whether or not animate is set.
                FadeInAnimation fadeIn = new FadeInAnimation((Animatable)this.animatable);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fadeIn);
                return Unit.INSTANCE;
            }
            case 1: {
                if (this.animate) {
                    Function0 finish = this.onFinish;
                    if (finish != null) {
                        finish.invoke();
                    }
                } else {
                    Function0 start = (Function0)this.onStart;
                    start.invoke();
                }
                // Same callback choice as kind 0; only the launched body differs, an
                // AnimateToZeroAction built on the same Animatable.
                AnimateToZeroAction toZero = new AnimateToZeroAction((Animatable)this.animatable);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, toZero);
                return Unit.INSTANCE;
            }
            default: {
                boolean animate = this.animate;
                Function0 finish = this.onFinish;
                if (animate) {
                    // The coroutine parameter s is ignored; only the stored state and the
                    // continuation c reach animateFloatToZero.
                    Function2 toZero = (s, c) -> AnimateFloatToZeroKt.animateFloatToZero((MutableFloatState)this.animatable, (kotlin.coroutines.Continuation) c);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, toZero);
                    Function1 start = (Function1)this.onStart;
                    // onStart runs right after launch returns and receives onFinish as its
                    // argument instead of onFinish being called here.
                    if (start != null) {
                        start.invoke(finish);
                    }
                } else {
                    // Without animate, onFinish is called directly and unchecked, so kind 2 needs
                    // a non-null onFinish in that case.
                    finish.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
