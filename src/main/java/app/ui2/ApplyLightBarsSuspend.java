/*
 * Runs as a two-argument suspend block that never suspends. Each run reads the activity's window
 * and decor view, wraps them in a C.d_2, passes the negation of lightMode to both its R and Q
 * methods, and returns O2.D_2.a.
 */
package app.ui2;

import android.view.View;
import android.view.Window;

import com.mt.pronto.TodoDetailActivity;

public final class ApplyLightBarsSuspend extends U2.i_2 implements c3.n_2 {
    public final TodoDetailActivity activity;
    public final boolean lightMode;

    public ApplyLightBarsSuspend(TodoDetailActivity activity, boolean lightMode,
            S2.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.lightMode = lightMode;
    }

    @Override
    public S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new ApplyLightBarsSuspend(this.activity, this.lightMode, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to D4.A_2 and the second to the continuation, builds a fresh
        // copy through create, and runs that copy at once.
        return ((ApplyLightBarsSuspend) create((D4.A_2) p1, (S2.c_2) p2))
                .invokeSuspend(O2.D_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        T2.a_2 result = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        Window window = this.activity.getWindow();
        View view = window.getDecorView();
        C.d_2 insetsController = new C.d_2(window, view);
        // For example, lightMode true sends false to both R and Q, and false sends true to both.
        insetsController.R((boolean) (this.lightMode ^ true));
        insetsController.Q((boolean) (this.lightMode ^ true));
        return O2.D_2.a;
    }
}
