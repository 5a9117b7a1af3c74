/*
 * Coroutine body that resolves the update APK file for the request's versionName once and stores
 * it in fileState. create copies context, request and fileState into a new instance, and invoke
 * runs that copy straight away and returns Unit. It does the same lookup that ResumeFileObserver
 * repeats on each resume, but only once per run.
 */
package app.update;

import app.common.UnitValue;
import versioning.VersionUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.io.File;

public final class ResolveFileAction
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final AppUpdateInfo request;
    public final MutableState fileState;
    public final Context context;

    public ResolveFileAction(Context context,
                      AppUpdateInfo request,
                      MutableState fileState,
                      Continuation completion) {
        super(2, completion);
        this.context   = context;
        this.request   = request;
        this.fileState = fileState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResolveFileAction(this.context, this.request, this.fileState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create does not use the scope argument; each invoke runs on a fresh copy.
        ResolveFileAction action = (ResolveFileAction) create(scope, (Continuation) completion);
        UnitValue unit = UnitValue.instance;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so the state is left untouched.
        ResultKt.throwOnFailure(input);
        AppUpdateInfo r = this.request;
        // The lookup depends only on the context and versionName, and whatever it returns goes
        // into the state unchanged.
        File resolved = VersionUtils.getUpdateApkFile(
                this.context, r.versionName
        );
        // Setting a MutableState notifies Compose readers of fileState, which then recompose with
        // the new file.
        this.fileState.setValue(resolved);
        return UnitValue.instance;
    }

}
