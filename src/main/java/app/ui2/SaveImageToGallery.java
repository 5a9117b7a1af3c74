package app.ui2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Copies the image at path into Pictures/Pronto through MediaStore. The result is Boolean.TRUE
 * only after the JPEG is written and published.
 */
public final class SaveImageToGallery extends U2.i_2 implements c3.n_2 {
    public final String path;
    public final Context context;

    public SaveImageToGallery(S2.c_2 continuation, Context context, String path) {
        super(2, continuation);
        this.path = path;
        this.context = context;
    }

    @Override
    public S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new SaveImageToGallery(continuation, this.context, this.path);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveImageToGallery) create((D4.A_2) p1, (S2.c_2) p2))
                .invokeSuspend(O2.D_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        String path = this.path;
        T2.a_2 suspendCoroutineSuspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        // Every failure, including a thrown exception, yields FALSE. The caller cannot tell which
        // step failed.
        Object valueOf = Boolean.FALSE;
        try {
            if (!new File(path).exists()) {
                return valueOf;
            }

            // The picture is decoded and re-encoded as JPEG at quality 100. Non-JPEG sources are
            // converted, and file metadata is not carried over.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return Boolean.FALSE;
            }

            // Insert as pending so the gallery does not show a half-written file
            ContentValues values = new ContentValues();
            // A millisecond timestamp keeps names distinct, for example pronto_1234567890123.jpg.
            values.put("_display_name", "pronto_" + System.currentTimeMillis() + ".jpg");
            values.put("mime_type", "image/jpeg");
            // The relative_path and is_pending columns exist only from API 29.
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Pronto");
            values.put("is_pending", Integer.valueOf(1));

            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return Boolean.FALSE;
            }

            java.io.OutputStream outputStream = resolver.openOutputStream(uri);
            if (outputStream == null) {
                return Boolean.FALSE;
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            // Clearing first means the update sends only is_pending 0, which makes the item
            // visible to other apps.
            values.clear();
            values.put("is_pending", Integer.valueOf(0));
            resolver.update(uri, values, null, null);

            return Boolean.TRUE;
        } catch (Exception e) {
            return valueOf;
        }
    }
}
