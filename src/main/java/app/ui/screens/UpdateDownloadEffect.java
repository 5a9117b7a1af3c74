/*
 * Picks the update to act on and stores it in result. The info already in selectedFile comes
 * first, then an info built from the file held in fileInfo, and null when neither is present. The
 * body finishes without suspending. create and invoke only rebuild the instance with a fresh
 * continuation and run it.
 */
package app.ui.screens;

import kotlin.Pair;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import java.io.File;

import app.update.AppUpdateInfo;

public final class UpdateDownloadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState selectedFile;
    public final MutableState fileInfo;
    public final MutableState result;

    public UpdateDownloadEffect(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.selectedFile = mutableState;
        this.fileInfo = mutableState2;
        this.result = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateDownloadEffect(this.selectedFile, this.fileInfo, this.result, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateDownloadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A non-null value here is used as is, and fileInfo is not read.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.selectedFile.getValue();
        if (appUpdateInfo == null) {
            Pair pair = (Pair) this.fileInfo.getValue();
            // fileInfo must hold a Pair of a File and a String. The String becomes the first
            // constructor argument, and a fixed text and two empty strings fill the other text
            // arguments.
            if (pair != null) {
                File file = (File) pair.getFirst();
                // For example, a 5000-byte file paired with "x" yields an info whose first
                // argument is "x" and whose fourth is 5000, followed by the file and false.
                // File.length returns 0 when the file does not exist.
                appUpdateInfo = new AppUpdateInfo((String) pair.getSecond(), "\u5df2\u4e0b\u8f7d\u7684\u66f4\u65b0\u5305", "", file.length(), "", file, false);
            } else {
                appUpdateInfo = null;
            }
        }
        // Always written, so any earlier result is replaced, with null when both sources are
        // empty.
        this.result.setValue(appUpdateInfo);
        return Unit.INSTANCE;
    }
}
