package app.ui.detail;

import android.content.Context;
import android.widget.Toast;

public final class SaveResultToast extends U2.i_2 implements c3.n_2 {
    public final Context $context;
    public final boolean $success;

    public SaveResultToast(S2.c_2 continuation, Context context, boolean z) {
        super(2, continuation);
        this.$context = context;
        this.$success = z;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        // Unlike the animation jobs, this job keeps no scope argument; only the context and the
        // flag are carried over.
        return new SaveResultToast(continuation, this.$context, this.$success);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveResultToast saveResultToast = (SaveResultToast) create((D4.A_2) obj, (S2.c_2) obj2);
        O2.D_2 unit = O2.D_2.a;
        saveResultToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        String message = this.$success ? "已保存到相册" : "保存失败";
        Toast.makeText(this.$context, message, 0).show();
        return O2.D_2.a;
    }
}
