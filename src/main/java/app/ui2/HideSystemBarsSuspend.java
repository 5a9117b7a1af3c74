package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Hides the status bar of the Activity that hosts view. It completes in one step and never
 * suspends.
 */
public final class HideSystemBarsSuspend extends U2.i_2 implements c3.n_2 {
    public final View view;

    public HideSystemBarsSuspend(View view, S2.c_2 continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new HideSystemBarsSuspend(this.view, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((HideSystemBarsSuspend) create((D4.A_2) p1, (S2.c_2) p2))
                .invokeSuspend(O2.D_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        T2.a_2 suspendCoroutineSuspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        Context context = this.view.getContext();
        Activity activity;
        // A view's context can be a wrapper rather than the Activity itself. In that case no
        // window is found and nothing is hidden.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            androidx.core.view.k_2 viewController = new androidx.core.view.k_2(this.view);
            H0.h insetsCompat;
            // From API 35 the other compat wrapper is chosen. Both get the same window and view
            // controller.
            if (Build.VERSION.SDK_INT >= 35) {
                insetsCompat = new androidx.core.view.M_2(window, viewController);
            } else {
                insetsCompat = new H0.h(window, viewController);
            }
            // 1 is WindowInsets.Type.statusBars()
            ((WindowInsetsController) insetsCompat.d).hide(1);
            insetsCompat.H0();
        }
        return O2.D_2.a;
    }
}
