package app.ui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;

import app.ui.screens.AnimateFloatToZero;

/**
 * Kinds 0 and 1 need an Animatable in animatable and a c3.a_2 in onStart. Kind 2 needs a
 * MutableFloatState and a c3.k_2. The first constructor must only receive 0 or 1, because any
 * other kind reaches the casts in the default branch.
 */
public final class AnimatedToggleAction implements c3.a_2 {
    public final boolean animate;
    public final D4.A_2 scope;
    public final c3.a_2 onFinish;
    public final O2.e_2 onStart;
    public final Object animatable;
    public final int kind;

    public AnimatedToggleAction(boolean animate, c3.a_2 onFinish, c3.a_2 onStart, D4.A_2 scope, Animatable animatable, int kind) {
        this.kind = kind;
        this.animate = animate;
        this.onFinish = onFinish;
        this.onStart = onStart;
        this.scope = scope;
        this.animatable = animatable;
    }

    // kind 2
    public AnimatedToggleAction(boolean animate, D4.A_2 scope, c3.k_2 onStart, c3.a_2 onFinish, MutableFloatState animatable) {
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
                    c3.a_2 finish = this.onFinish;
                    if (finish != null) {
                        finish.invoke();
                    }
                } else {
                    // Unlike onFinish, onStart is not null-checked, so it must be set whenever
                    // animate is false.
                    c3.a_2 start = (c3.a_2)this.onStart;
                    start.invoke();
                }
                // The animation is created and passed to D4.D_2.x whether or not animate is set.
                FadeInAnimation fadeIn = new FadeInAnimation((Animatable)this.animatable, null);
                D4.D_2.x(this.scope, null, null, fadeIn, 3);
                return O2.D_2.a;
            }
            case 1: {
                if (this.animate) {
                    c3.a_2 finish = this.onFinish;
                    if (finish != null) {
                        finish.invoke();
                    }
                } else {
                    c3.a_2 start = (c3.a_2)this.onStart;
                    start.invoke();
                }
                AnimateToZeroAction toZero = new AnimateToZeroAction((Animatable)this.animatable, null);
                D4.D_2.x(this.scope, null, null, toZero, 3);
                return O2.D_2.a;
            }
            default: {
                boolean animate = this.animate;
                c3.a_2 finish = this.onFinish;
                if (animate) {
                    // Here the animation is launched before the callback, and finish is handed to
                    // onStart rather than run directly.
                    AnimateFloatToZero toZero = new AnimateFloatToZero((MutableFloatState)this.animatable, null);
                    D4.D_2.x(this.scope, null, null, toZero, 3);
                    c3.k_2 start = (c3.k_2)this.onStart;
                    if (start != null) {
                        start.invoke(finish);
                    }
                } else {
                    // finish is not null-checked on this path, so it must be non-null when animate
                    // is false.
                    finish.invoke();
                }
                return O2.D_2.a;
            }
        }
    }
}
