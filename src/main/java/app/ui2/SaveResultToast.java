package app.ui2;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the outcome of a gallery save. A Toast needs a thread with a Looper, so this block must
 * run on such a dispatcher.
 */
public final class SaveResultToast extends U2.i_2 implements c3.n_2 {
    public final boolean success;
    public final Context context;

    public SaveResultToast(S2.c_2 continuation, Context context, boolean success) {
        super(2, continuation);
        this.context = context;
        this.success = success;
    }

    @Override
    public S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new SaveResultToast(continuation, this.context, this.success);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveResultToast) create((D4.A_2) p1, (S2.c_2) p2))
                .invokeSuspend(O2.D_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        T2.a_2 suspendCoroutineSuspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        // The message depends only on success.
        String message = this.success ? "已保存到相册" : "保存失败";
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, (CharSequence) message, 0).show();
        return O2.D_2.a;
    }
}
