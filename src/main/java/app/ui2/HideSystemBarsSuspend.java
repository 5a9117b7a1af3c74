/*
 * Suspend block that hides the status bar for the activity that owns a view, and never suspends.
 * invoke builds a fresh copy through create and runs invokeSuspend with Unit. invokeSuspend
 * rethrows a failed result, finds the Activity behind the view's context and, if that activity has
 * a window, hides the bar and sets how it behaves on swipe.
 */
package app.ui2;

import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class HideSystemBarsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public HideSystemBarsSuspend(View view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new HideSystemBarsSuspend(this.view, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((HideSystemBarsSuspend) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendCoroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.view.getContext();
        Activity activity;
        // Only a context that is itself an Activity counts. Any other context, including a wrapper
        // around an Activity, leaves activity null, and the call ends without touching the bars.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            WindowInsetsControllerCompat insetsCompat = new WindowInsetsControllerCompat(window, this.view);
            // 1 is WindowInsets.Type.statusBars()
            insetsCompat.hide(1);
            // With this behaviour a swipe from the screen edge shows the hidden bar for a short
            // time; it then hides again by itself instead of staying visible.
            insetsCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
        return Unit.INSTANCE;
    }
}
