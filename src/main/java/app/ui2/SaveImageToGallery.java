/*
 * Suspend block that copies an image file into the shared Pictures/Pronto collection as a JPEG; it
 * returns Boolean TRUE on success and FALSE otherwise. The file is decoded to a Bitmap, a
 * MediaStore row is inserted as pending, and the bitmap is compressed into that row's output
 * stream. Only then is the pending flag cleared; a failure before that point deletes the row or
 * returns FALSE.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class SaveImageToGallery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final Context context;

    public SaveImageToGallery(Continuation continuation, Context context, String path) {
        super(2, continuation);
        this.path = path;
        this.context = context;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new SaveImageToGallery(continuation, this.context, this.path);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveImageToGallery) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        String path = this.path;
        CoroutineSingletons suspendCoroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object valueOf = Boolean.FALSE;
        try {
            // A missing path returns FALSE before any decoding or MediaStore work.
            if (!new File(path).exists()) {
                return valueOf;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return Boolean.FALSE;
            }

            // Insert as pending so the gallery does not show a half-written file
            ContentValues values = new ContentValues();
            values.put("_display_name", "pronto_" + System.currentTimeMillis() + ".jpg");
            values.put("mime_type", "image/jpeg");
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Pronto");
            values.put("is_pending", Integer.valueOf(1));

            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return Boolean.FALSE;
            }

            boolean written = false;
            java.io.OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(uri);
                if (outputStream == null) {
                    return Boolean.FALSE;
                }

                // Quality 100 is the highest JPEG quality. If compress returns false the early
                // return runs, and the finally block then deletes the inserted row.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    return Boolean.FALSE;
                }
                // Closing here lets a write error surface as an IOException. The stream is then
                // set to null so the finally block does not close it again, and written marks
                // success.
                outputStream.close();
                outputStream = null;
                written = true;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
                // Every early return or exception inside the try reaches this point with written
                // false, so the pending row is deleted and no empty entry is left in the gallery.
                if (!written) {
                    resolver.delete(uri, null, null);
                }
            }

            values.clear();
            values.put("is_pending", Integer.valueOf(0));
            // Clearing is_pending publishes the finished image to other apps.
            resolver.update(uri, values, null, null);

            return Boolean.TRUE;
        } catch (Exception e) {
            return valueOf;
        }
    }
}
