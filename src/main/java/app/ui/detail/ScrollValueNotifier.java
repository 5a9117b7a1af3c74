/*
 * Coroutine body that reports a scroll position once: it reads the scroll state's current value at
 * run time and passes it, boxed as an Integer, to an optional callback. It never suspends, so each
 * launch completes immediately.
 */
package app.ui.detail;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.compose.foundation.ScrollState;

public final class ScrollValueNotifier extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 回调收集最新滚动位置
     */
    public final Function1 onChange;

    /**
     * 被观察的滚动状态，读取其当前滚动位置
     */
    public final ScrollState scrollState;

    public ScrollValueNotifier(Function1 onChange, ScrollState scrollState, Continuation continuation) {
        super(2, continuation);
        this.onChange = onChange;
        this.scrollState = scrollState;
    }

    /**
     * 把当前滚动位置交给回调；回调为空时什么也不做。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Function1 onChange = this.onChange;
        if (onChange != null) {
            // The value is read when the coroutine body runs, not when the lambda is created, so a
            // delayed run reports the newer position.
            onChange.invoke(new Integer(this.scrollState.getValue()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScrollValueNotifier(this.onChange, this.scrollState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh copy bound to the given continuation and runs it directly; the scope
        // argument itself is not used.
        return ((ScrollValueNotifier) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
