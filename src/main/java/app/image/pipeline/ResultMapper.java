/*
 * Turns in-memory data into a fetch result chosen by kind, without suspending: convert never uses
 * its continuation and returns the result object directly. A bitmap is wrapped in a
 * BitmapDrawable. A ByteBuffer is copied into an okio Buffer behind a FileSource2. Any other data
 * is treated as a Drawable, and vector drawables are first rendered to a bitmap using the
 * request's config, size, scale and inexact-size flag. Every branch marks the data origin as
 * MEMORY.
 */
package app.image.pipeline;

import app.coroutine.Continuation;
import app.graphics.drawable.CompatVectorDrawable;
import app.image.convert.DrawableConverter;
import app.image.request.StoreRef;
import app.image.util.ImageDefaults;

import io.stream.DataOrigin;
import io.stream.FileSource2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import okio.Buffer;

public final class ResultMapper
        implements Mapper {

    public final StoreRef options;
    public final Object   data;
    /**
     * Selects the branch in convert; data must have the type that branch casts to, or convert
     * throws ClassCastException.
     */
    public final int      kind;

    public ResultMapper(Object data, StoreRef opts, int kind) {
        this.kind = kind;
        this.data = data;
        this.options = opts;
    }

    @Override
    public Object convert(Continuation cont) {
        int kind = this.kind;
        StoreRef opts = this.options;
        Object data = this.data;

        // kind 0 holds a bitmap, kind 1 a byte buffer, any other kind a drawable
        switch (kind) {
            case 0: {
                // Resources come from the request's context, so the bitmap drawable takes that
                // context's display density.
                Drawable bd = new BitmapDrawable(opts.context
                        .getResources(), (Bitmap) data);
                // The flag is the one the default branch fills from isVector; a plain bitmap was
                // not rasterized from a vector, so it is false.
                return new AnalyzeContentContinuation(bd, false, DataOrigin.MEMORY);
            }
            case 1: {
                ByteBuffer duped = (ByteBuffer) data;
                Buffer okBuf;
                try {
                    okBuf = new Buffer();
                    // Copies the bytes from position to limit, which moves the ByteBuffer's
                    // position up to its limit.
                    okBuf.write(duped);
                }
                finally {
                    // Runs even if the copy throws, rewinding to 0 rather than to the old
                    // position, so the same buffer can be read again from the start.
                    duped.position(0);
                }
                Context context = opts.context;
                return new RouteContentLambda(new FileSource2(okBuf, null), null, DataOrigin.MEMORY);
            }
            default: {
                Drawable d = (Drawable) data;
                Bitmap.Config cfg = ImageDefaults.defaultConfig;
                boolean isVector = (d instanceof VectorDrawable) || (d instanceof CompatVectorDrawable);

                // vector drawables are rasterized before being returned
                if (isVector) {
                    // Rasterizes with the request's config, size, scale and allowInexactSize; cfg
                    // above takes no part in this.
                    Bitmap bmp = DrawableConverter.toBitmap(d,
                            opts.config,
                            opts.size, opts.scale, opts.allowInexactSize);
                    Resources resources = opts.context.getResources();
                    d = new BitmapDrawable(resources, bmp);
                }
                // isVector records whether the drawable was rasterized from a vector; for a
                // non-vector drawable it is false and d is returned unchanged.
                return new AnalyzeContentContinuation(d, isVector, DataOrigin.MEMORY);
            }
        }
    }
}
