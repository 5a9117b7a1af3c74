package app.ui.detail;

import androidx.compose.foundation.ScrollState;

/**
 * Task that reports the scroll position once per run.
 */
public final class ScrollValueNotifier extends U2.i_2 implements c3.n_2 {

    /**
     * 回调收集最新滚动位置
     */
    public final c3.k_2 onChange;

    /**
     * 被观察的滚动状态，读取其当前滚动位置
     */
    public final ScrollState scrollState;

    public ScrollValueNotifier(c3.k_2 onChange, ScrollState scrollState, S2.c_2 continuation) {
        super(2, continuation);
        this.onChange = onChange;
        this.scrollState = scrollState;
    }

    /**
     * 把当前滚动位置交给回调；回调为空时什么也不做。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        c3.k_2 onChange = this.onChange;
        // With no callback, nothing is read or sent.
        if (onChange != null) {
            // The position is read when the task runs, not when it was created.
            onChange.invoke(new Integer(this.scrollState.getValue()));
        }
        return O2.D_2.a;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new ScrollValueNotifier(this.onChange, this.scrollState, continuation);
    }

    /**
     * Builds a fresh copy bound to the continuation and runs it at once; the body never suspends.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScrollValueNotifier) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }
}
