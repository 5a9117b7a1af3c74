/*
 * Coroutine body that reports the outcome of a save: it shows a short Toast with the success
 * message when $success is true and the failure message otherwise.
 */
package app.ui.detail;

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
    public final Context $context;
    public final boolean $success;

    public SaveResultToast(Continuation continuation, Context context, boolean z) {
        super(2, continuation);
        this.$context = context;
        this.$success = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept, since the body never uses it; only the context and the
        // outcome are copied.
        return new SaveResultToast(continuation, this.$context, this.$success);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveResultToast saveResultToast = (SaveResultToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveResultToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, so no Toast appears in that case.
        ResultKt.throwOnFailure(obj);
        String message = this.$success ? "已保存到相册" : "保存失败";
        // Toast needs a thread with a Looper, so the dispatcher chosen by whoever launches this
        // must provide one.
        Toast.makeText(this.$context, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
