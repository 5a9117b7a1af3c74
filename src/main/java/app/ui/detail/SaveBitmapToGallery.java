/*
 * Coroutine body that copies an image file into the shared Pictures collection through MediaStore
 * and reports success as a Boolean. It decodes the file, inserts a pending row, writes a
 * full-quality JPEG into it, then clears the pending flag; the finally block deletes the row
 * whenever one was inserted but the save did not finish. Every exception is caught, so callers
 * only see true or false.
 */
package app.ui.detail;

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
import java.io.OutputStream;

public final class SaveBitmapToGallery extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 调用方的 Context，用于写入 MediaStore
     */
    public final Context context;

    /**
     * 原始图片文件路径
     */
    public final String path;

    public SaveBitmapToGallery(Continuation continuation, Context context, String path) {
        super(2, continuation);
        this.path = path;
        this.context = context;
    }

    /**
     * 读取文件 -> 解码 -> 写入 MediaStore -> 标记完成
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String path = this.path;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ContentResolver contentResolver = null;
        Uri uri = null;
        boolean saved = false;
        try {
            File file = new File(path);
            // A missing file or undecodable data returns false before any MediaStore row exists,
            // so nothing has to be cleaned up.
            if (!file.exists()) {
                return Boolean.FALSE;
            }
            // Decodes at full resolution with default options, unlike the sampled decode in
            // LoadPreviewBitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return Boolean.FALSE;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", "pronto_" + System.currentTimeMillis() + ".jpg");
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Pronto");
            // The row is inserted as pending so the file stays hidden from other apps until the
            // write completes.
            contentValues.put("is_pending", new Integer(1));
            contentResolver = this.context.getContentResolver();
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                return Boolean.FALSE;
            }
            OutputStream outputStream = contentResolver.openOutputStream(uri);
            if (outputStream == null) {
                return Boolean.FALSE;
            }
            boolean written;
            try {
                // Quality 100 is the highest JPEG quality; the stream is closed even when compress
                // throws.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            if (!written) {
                return Boolean.FALSE;
            }
            // Clearing the values first means the update sends only the pending flag and leaves
            // name, type and path as inserted.
            contentValues.clear();
            contentValues.put("is_pending", new Integer(0));
            contentResolver.update(uri, contentValues, null, null);
            saved = true;
        } catch (Exception e) {
        } finally {
            // Also runs after the early returns: a null stream, a failed compress or an exception
            // after the insert all delete the half-written row, and a failed delete is ignored.
            if (!saved && uri != null) {
                try {
                    contentResolver.delete(uri, null, null);
                } catch (Exception e) {
                }
            }
        }
        return Boolean.valueOf(saved);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveBitmapToGallery(continuation, this.context, this.path);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveBitmapToGallery) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
