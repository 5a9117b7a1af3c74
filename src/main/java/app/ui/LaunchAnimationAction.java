package app.ui;

import androidx.compose.animation.core.Animatable;

/**
 * Captures one settle request. from, to and the callbacks are fixed at construction, so every
 * invoke repeats the same request.
 */
public final class LaunchAnimationAction implements c3.a_2 {
    public final D4.A_2 scope;
    public final Animatable animatable;
    public final float from;
    public final float to;
    public final boolean enabled;
    public final c3.a_2 onStart;
    public final c3.a_2 onEnd;
    public final boolean reverse;
    public final c3.a_2 onCancel;
    public final c3.a_2 onFinish;

    public LaunchAnimationAction(
        D4.A_2 scope,
        Animatable animatable,
        float from,
        float to,
        boolean enabled,
        c3.a_2 onStart,
        c3.a_2 onEnd,
        boolean reverse,
        c3.a_2 onCancel,
        c3.a_2 onFinish
    ) {
        this.scope = scope;
        this.animatable = animatable;
        this.from = from;
        this.to = to;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.reverse = reverse;
        this.onCancel = onCancel;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke() {
        c3.a_2 onFinish = this.onFinish;
        c3.a_2 onCancel = this.onCancel;
        Animatable animatable = this.animatable;
        boolean reverse = this.reverse;
        boolean enabled = this.enabled;
        c3.a_2 onStart = this.onStart;
        c3.a_2 onEnd = this.onEnd;
        // scope is not passed to SwipeSettleAction and only goes to D4.D_2.x. The other fields
        // follow constructor order, followed by a trailing null.
        SwipeSettleAction settle = new SwipeSettleAction(
            animatable,
            this.from,
            this.to,
            enabled,
            onStart,
            onEnd,
            reverse,
            onCancel,
            onFinish,
            null
        );
        // Each call passes a newly built SwipeSettleAction, so two invokes hand over two separate
        // instances.
        D4.D_2.x(this.scope, null, null, settle, 3);
        return O2.D_2.a;
    }
}
