/*
 * Suspend block that, when the file held in a Compose state exists, passes it to
 * UpdateManager.installApk with the stored context and then clears the state. A null or missing
 * file leaves the state unchanged.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.update.UpdateManager;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.Json;

import kotlin.ResultKt;

import java.io.File;

public final class DeleteTempFileEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState fileState;

    public DeleteTempFileEffect(MutableState mutableState, Context context, Continuation continuation) {
        super(2, continuation);
        this.fileState = mutableState;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteTempFileEffect(this.fileState, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteTempFileEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.fileState;
        File file = (File) mutableState.getValue();
        // The null check comes before exists(), so an empty state never reaches the file system.
        if (file != null && file.exists()) {
            Json json = UpdateManager.json;
            UpdateManager.installApk(this.$context, file);
            // Clearing the state means a later run of this block skips the same file.
            mutableState.setValue(null);
        }
        return UnitValue.instance;
    }
}
