/*
 * Suspend block that shows a short toast telling whether a gallery save succeeded; the flag
 * captured at construction picks the success or failure message.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.widget.Toast;

public final class SaveResultToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean success;
    public final Context context;

    public SaveResultToast(Continuation continuation, Context context, boolean success) {
        super(2, continuation);
        this.context = context;
        this.success = success;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new SaveResultToast(continuation, this.context, this.success);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveResultToast) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendCoroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // true picks the saved-to-album message, false the save-failed message.
        String message = this.success ? "已保存到相册" : "保存失败";
        // 0 is Toast.LENGTH_SHORT. makeText throws on a thread without a Looper, so this block has
        // to run on a thread that has one, such as the main thread.
        Toast.makeText(this.context, (CharSequence) message, 0).show();
        return Unit.INSTANCE;
    }
}
