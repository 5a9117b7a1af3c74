/*
 * Launches a swipe-settle animation coroutine each time it is invoked. invoke passes the
 * animatable, the from and to values, both booleans and the four callbacks to swipeSettleAction,
 * which returns a Function2 body. It starts that body on the stored scope with
 * EmptyCoroutineContext, so the coroutine runs in the scope's own context.
 */
package app.ui;

import androidx.compose.animation.core.Animatable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchAnimationAction implements Function0 {
    public final CoroutineScope scope;
    public final Animatable animatable;
    public final float from;
    public final float to;
    /**
     * Both floats and both booleans are final, so every invoke of one instance settles with the
     * same parameters.
     */
    public final boolean enabled;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final boolean reverse;
    public final Function0 onCancel;
    public final Function0 onFinish;

    public LaunchAnimationAction(
        CoroutineScope scope,
        Animatable animatable,
        float from,
        float to,
        boolean enabled,
        Function0 onStart,
        Function0 onEnd,
        boolean reverse,
        Function0 onCancel,
        Function0 onFinish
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
        Function0 onFinish = this.onFinish;
        Function0 onCancel = this.onCancel;
        Animatable animatable = this.animatable;
        boolean reverse = this.reverse;
        boolean enabled = this.enabled;
        Function0 onStart = this.onStart;
        Function0 onEnd = this.onEnd;
        // scope is not passed to SwipeSettleAction and only goes to BuildersKt.launch. The other fields
        // follow constructor order, followed by a trailing null.
        Function2 settle = app.util.ComposeHelpersKt.swipeSettleAction(
            animatable,
            this.from,
            this.to,
            enabled,
            onStart,
            onEnd,
            reverse,
            onCancel,
            onFinish
        );
        // The Job from launch is discarded, so nothing here cancels a coroutine started by an
        // earlier invoke; two quick calls start two settle coroutines on the same animatable.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, settle);
        return Unit.INSTANCE;
    }
}
