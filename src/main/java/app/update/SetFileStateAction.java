/*
 * Coroutine body that sets fileState to a File for path, but only when fromCache is true and a
 * path is given. create copies the flag, path and state into a new instance, and invoke runs it at
 * once and returns Unit.
 */
package app.update;

import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import java.io.File;

public final class SetFileStateAction
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final boolean fromCache;
    public final String  path;
    public final MutableState fileState;

    public SetFileStateAction(boolean fromCache, String path,
                       MutableState fileState,
                       Continuation completion) {
        super(2, completion);
        this.fromCache = fromCache;
        this.path      = path;
        this.fileState = fileState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetFileStateAction(this.fromCache, this.path, this.fileState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is ignored; each call runs on a fresh copy.
        SetFileStateAction action = (SetFileStateAction) create(scope, (Continuation) completion);
        UnitValue unit = UnitValue.instance;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the state is touched.
        ResultKt.throwOnFailure(input);
        // When fromCache is false or path is null, the state keeps its current value rather than
        // being cleared; for example, true with "a.apk" stores new File("a.apk").
        if (fromCache) {
            String p = this.path;
            if (p != null) {
                File f = new File(p);
                this.fileState.setValue(f);
            }
        }
        return UnitValue.instance;
    }

}
