/*
 * Coroutine body that attaches a ResumeFileObserver to a lifecycle, so the update APK file for the
 * request is resolved again into fileState on every resume. create copies owner, context, request
 * and fileState into a new instance, and invoke runs it at once and returns Unit. The body does
 * nothing except register the observer.
 */
package app.update;

import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleRegistration
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final LifecycleOwner    owner;
    public final AppUpdateInfo request;
    public final MutableState   fileState;
    public final Context        context;

    public LifecycleRegistration(LifecycleOwner owner,
                          Context context,
                          AppUpdateInfo request,
                          MutableState fileState,
                          Continuation completion) {
        super(2, completion);
        this.owner     = owner;
        this.context   = context;
        this.request   = request;
        this.fileState = fileState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LifecycleRegistration(this.owner, this.context, this.request, this.fileState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope argument; each invoke registers its own new observer, so
        // invoking this twice adds two observers.
        LifecycleRegistration action = (LifecycleRegistration) create(scope, (Continuation) completion);
        UnitValue unit = UnitValue.instance;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before anything is registered.
        ResultKt.throwOnFailure(input);
        Lifecycle     lc     = this.owner.getLifecycle();
        AppUpdateInfo r      = this.request;
        Context       ctx    = this.context;
        MutableState  fstate = this.fileState;
        // On an androidx LifecycleRegistry, addObserver is expected on the main thread, and a new
        // observer is brought up to the current state, so an owner that is already resumed
        // triggers a lookup right away.
        lc.addObserver(new ResumeFileObserver(ctx, r, fstate));
        return UnitValue.instance;
    }

}
