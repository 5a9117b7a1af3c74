/*
 * Coroutine body that decodes an image file into a downsampled preview bitmap and, as a side
 * effect, writes the file's width-to-height ratio into a Compose state. It works in two decode
 * passes: a bounds-only pass for the dimensions, then a sampled pixel decode. Any failure yields
 * null instead of throwing.
 */
package app.ui.detail;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;

public final class LoadPreviewBitmap extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 用于接收解码后原图的宽高比
     */
    public final MutableState aspectRatio;

    /**
     * 图片路径
     */
    public final String path;

    public LoadPreviewBitmap(String path, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.aspectRatio = mutableState;
    }

    /**
     * 执行解码与预览压缩
     */
    @Override
    public final Object invokeSuspend(Object result) {
        String path = this.path;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outWidth = options.outWidth;
            // The ratio is written only for positive sizes, e.g. 4000x3000 gives 1.3333; an
            // unreadable file leaves the state untouched.
            if (outWidth > 0 && options.outHeight > 0) {
                this.aspectRatio.setValue(Float.valueOf((float) outWidth / options.outHeight));
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // The sample size aims at roughly 800 pixels of width: 4000 wide gives 5, 1000 wide
            // gives 1, and a failed bounds pass with a zero or negative width still clamps to 1.
            decodeOptions.inSampleSize = Math.max(1, options.outWidth / 800);
            // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (bitmap != null) {
                return AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPreviewBitmap(this.path, this.aspectRatio, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy with the given continuation and runs it to completion,
        // since the body never suspends.
        return ((LoadPreviewBitmap) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
