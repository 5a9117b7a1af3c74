/*
 * Coroutine body that copies the content behind a Uri into a new file under the app's files
 * directory and returns the file's absolute path, or null when nothing could be copied. create and
 * invoke build a fresh instance from the captured Context and Uri for each run. invokeSuspend does
 * all the work in one pass without suspending, so the blocking I/O happens on whatever thread the
 * launching scope uses.
 */
package app.ui.screens;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CopyUriToFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public CopyUriToFileTask(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyUriToFileTask(this.context, this.uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyUriToFileTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies the picked content into the app's image folder; returns the file path, or null on failure.
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // A random UUID gives every copy its own name, so repeated picks of the same Uri never
            // overwrite each other. The .jpg suffix is fixed whatever the content type.
            String fileName = "todo_image_" + UUID.randomUUID() + ".jpg";
            File imagesDir = new File(this.context.getFilesDir(), "todo_images");
            // Creates the folder and any missing parents on first use. Its result is not checked;
            // if the folder is still missing, the FileOutputStream constructor throws and the
            // catch below returns null.
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }
            File file = new File(imagesDir, fileName);
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            // A null stream returns null before any output stream is opened for the new file.
            if (inputStream != null) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Copies in 8192-byte chunks until the input ends; the returned byte count
                        // is discarded.
                        new Long(ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192));
                    } catch (Throwable copyError) {
                        // closeFinally closes the output and keeps the copy error as the one
                        // thrown, attaching any close failure to it as suppressed.
                        CloseableKt.closeFinally(fileOutputStream, copyError);
                        throw copyError;
                    }
                    // The output is closed before the input, innermost resource first.
                    fileOutputStream.close();
                } catch (Throwable writeError) {
                    CloseableKt.closeFinally(inputStream, writeError);
                    throw writeError;
                }
                inputStream.close();
            } else {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception exception) {
            // Any Exception, whether from I/O, permissions or a missing Uri, becomes a null
            // result. Throwables that are not Exceptions still propagate.
            return null;
        }
    }
}
