/*
 * Runs one of many small actions on a target, chosen by an integer kind: reading Compose state,
 * launching a coroutine, deleting crash logs, formatting log messages, decoding a bitmap, building
 * serialization descriptors, collecting header names or classifying map keys. Each call to invoke
 * casts target to the type its branch expects and returns that branch's value, or Unit for
 * side-effect-only branches. Kind 11 does most of the work. It peeks the image stream to read the
 * bounds and EXIF orientation, then picks a config, sample size and density scaling. It decodes
 * once more and redraws the result through a matrix when a flip or rotation is needed.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import app.crash.CrashLogStore
import app.model.ScopeHolder
import app.model.ScopeHolderTask
import app.model.ScreenState
import com.mt.pronto.TodoDetailActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import okio.buffer

/**
 * Runs one of several small tasks on [target]; [kind] selects which one.
 */
class DispatchTask(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each branch casts target to the type it needs, so a target of the wrong type for its kind
     * throws ClassCastException; every kind above 28 (and any negative kind) falls to the final
     * else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> (target as MutableFloatState).floatValue
            1 -> {
                val holder = target as ScopeHolder
                // Only starts the coroutine in the holder's scope and returns Unit right away
                // without waiting for it.
                holder.scope.launch(block = ScopeHolderTask(holder, null))
                Unit
            }
            // Wraps the screen state in a fresh observable state holder on every call; calls never
            // share a holder.
            2 -> mutableStateOf(target as ScreenState)
            3 -> K1.D_2(m2.a_2.D(target as K1.G))
            4 -> {
                // With no context nothing is deleted; listFiles returns null when the path is not
                // a readable directory, so that case is skipped too.
                val context = (target as CrashLogStore).context
                if (context != null) {
                    val dir = File(context.filesDir, "crash_logs")
                    if (dir.exists()) {
                        val files = dir.listFiles()
                        if (files != null) {
                            for (file in files) {
                                // Only direct children are removed; File.delete fails on a
                                // non-empty subdirectory, and its result is not checked.
                                file.delete()
                            }
                        }
                    }
                }
                Unit
            }
            5 -> "Failed to add tool '${(target as N2.L5).a}': Server does not support tools capability"
            6 -> "Logging level set to: ${(target as N2.q5).a.a}"
            7 -> "Skipping event: ${target as L2.m_2}"
            8 -> (target as M0.o).p.value as V0.i_2
            9 -> {
                val progress = (target as N2.m3_2).a
                "Received progress notification: token=${progress.a}, progress=${progress.b}/${progress.c}"
            }
            // Returns null when the error carries no message.
            10 -> (target as Error).message
            11 -> {
                val options = BitmapFactory.Options()
                val decoder = target as N0.e_2
                val imageSource = decoder.a
                // Any throwable that exceptionSource.d holds after a read is thrown right after
                // each decode pass, so a read failure is not mistaken for bad image data.
                val exceptionSource = N0.b_2(imageSource.d())
                val source = exceptionSource.buffer()

                // First pass: read only the bounds and mime type.
                options.inJustDecodeBounds = true
                // okio's peek reads ahead without consuming the buffer, so the full decode later
                // still starts at the first byte.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                exceptionSource.d?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // By ordinal: 0 never reads EXIF, 1 reads it only for mime types in N0.l_2.a, and
                // 2 reads it for every mime type.
                val exifPolicy = decoder.d.ordinal
                val exifData = when (exifPolicy) {
                    0 -> N0.h.c
                    1, 2 -> if (exifPolicy == 1 && (mimeType == null || mimeType !in N0.l_2.a)) {
                        N0.h.c
                    } else {
                        // A second peek, so reading EXIF also leaves the main buffer unconsumed.
                        val exif = O.g_2(N0.i_2(source.peek().inputStream()))
                        val flipAttribute = exif.c("Orientation")
                        // A missing or non-numeric Orientation tag counts as 1, which gives no
                        // flip and 0 degrees.
                        val flipOrientation = if (flipAttribute != null) {
                            try {
                                flipAttribute.e(exif.f)
                            } catch (ex: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // In the EXIF orientation scheme, values 2, 4, 5 and 7 are the mirrored
                        // ones.
                        val flipped = flipOrientation == 2 || flipOrientation == 7 ||
                            flipOrientation == 4 || flipOrientation == 5
                        val rotationAttribute = exif.c("Orientation")
                        val rotationOrientation = if (rotationAttribute != null) {
                            try {
                                rotationAttribute.e(exif.f)
                            } catch (ex: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // For example, orientation 6 gives 90 degrees, 8 gives 270, 3 gives 180,
                        // and 1 or any unknown value gives 0.
                        val degrees = when (rotationOrientation) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        N0.h(flipped, degrees)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                exceptionSource.d?.let { throw it }

                options.inMutable = false
                val requestOptions = decoder.b
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.h
                val rotation = exifData.b
                var config = requestOptions.b
                val isFlipped = exifData.a
                // The transform step draws through a Canvas onto a bitmap of the decoded config,
                // and a hardware bitmap can't back a Canvas, so HARDWARE or no config becomes
                // ARGB_8888 whenever a flip or rotation is pending.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When requestOptions.g is set, a JPEG, which has no alpha channel, is decoded as
                // RGB_565 instead of ARGB_8888.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose natural config is RGBA_F16 keeps F16 precision unless HARDWARE
                // was requested.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.c()
                val context = requestOptions.a
                val size = requestOptions.d
                // In this case there is no sampling; BitmapFactory scales by the ratio of the
                // screen's densityDpi to metadata.b.
                if (metadata is N0.o && size == W0.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.b
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // For a 90 or 270 degree rotation the width and height are swapped, so the
                    // target size is compared against the image as it will be shown.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = requestOptions.e
                    val dstWidth = if (size == W0.g_2.c) srcWidth else Y0.d_2.d(size.a, scale)
                    val dstHeight = if (size == W0.g_2.c) srcHeight else Y0.d_2.d(size.b, scale)
                    // highestOneBit rounds each ratio down to a power of two. For example, a
                    // 4000x3000 source to 1000x1000 gives 4 and 2, so ordinal 0 picks 2 and
                    // ordinal 1 picks 4. When the target is larger than the source, the ratio is
                    // 0.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> minOf(widthRatio, heightRatio)
                        1 -> maxOf(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A ratio of 0 (target larger than source) would be an invalid sample size, so
                    // it is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // Continuing the example with sample 2 (2000x1500 after sampling), the scales
                    // are 0.5 and about 0.667, and ordinal 0 keeps the larger one, so the image
                    // fills the target.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // requestOptions.f caps the factor at 1.0, so the decode never enlarges the
                    // image.
                    if (requestOptions.f && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity; pinning one
                            // side at Int.MAX_VALUE keeps the ratio as precise as an Int allows.
                            // For example, 0.667 gives inDensity = MAX and a target of round(MAX *
                            // 0.667).
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Bounds could not be read, so the image is decoded at full size with no
                    // scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // This decode consumes the buffer, and use closes it afterwards even if decoding
                // throws.
                var bitmap = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionSource.d?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Marks the bitmap with the screen density so the BitmapDrawable below does not
                // rescale it again.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotation > 0) {
                    // The flip and rotation both pivot on the centre. mapRect then gives the
                    // transformed bounds. For example, rotating 100x50 by 90 degrees gives left
                    // 25, top -25, so a translate by (-25, 25) puts it exactly in a 50x100 output.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // The output swaps width and height for 90 and 270 degrees to match the
                    // translated bounds.
                    val output = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(output).drawBitmap(bitmap, matrix, N0.k_2.a)
                    // The source bitmap is recycled once it has been drawn, and only the redrawn
                    // copy is kept.
                    bitmap.recycle()
                    bitmap = output
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when sampling or density scaling changed the decoded size.
                N0.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            12 -> "Missing 'method' for Request: ${target as kotlinx.serialization.json.b_2}"
            13 -> kotlin.jvm.internal.o.i(target as Array<Any?>)
            14 -> z0.q.d((target as R1.b_2).a)
            15 -> {
                val serializer = target as R4.c_2
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no element
                // descriptors; its body is filled in by DispatchBlock kind 10 using the same
                // serializer.
                val descriptor = H0.d_2.o(
                    "kotlinx.serialization.Polymorphic",
                    T4.c_2.c,
                    emptyArray<SerialDescriptor>(),
                    DispatchBlock(serializer, 10)
                )
                T4.b_2(descriptor, serializer.a)
            }
            // Reads index 0, so an empty list throws IndexOutOfBoundsException.
            16 -> ((target as ArrayList<*>)[0] as i3.v).d()
            17 -> {
                val descriptor = target as T4.g_2
                V4.d0_2.f(descriptor, descriptor.k)
            }
            18 -> (target as Transition<*>).isRunning
            19 -> {
                val headers = target as Y1.b_2
                // A LinkedHashSet keeps the first-seen order of names and drops repeated ones;
                // headers.c.b only sets its initial capacity.
                val names = LinkedHashSet<String>(headers.c.b)
                val values = headers.c
                val indices = o3.e_2.i(Y1.o(values.d, null))
                while (indices.hasNext()) {
                    names.add(values.c((indices.next() as Number).toInt()).toString())
                }
                names
            }
            20 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
            21 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
            22 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
            23 -> {
                (target as c1.h).a()
                Unit
            }
            24 -> {
                val owner = target as i0.g_2
                owner.lifecycle.a(i0.b_2(owner, 0))
                Unit
            }
            25 -> {
                (target as Ref.BooleanRef).element = true
                Unit
            }
            26 -> {
                (target as TodoDetailActivity).finish()
                Unit
            }
            27 -> {
                val holder = target as H0.b_2
                val entries = holder.d as LinkedHashMap<Any?, Any?>
                val key = holder.e as String
                // The checks run in order: an exact key gives SINGLE even if a size entry also
                // exists, then the key combined with "size" gives LIST, then s4.a_2.j gives
                // OBJECT, and otherwise the result is NULL.
                if (entries.containsKey(key)) {
                    l2.a_2.SINGLE
                } else {
                    val sizeKey = q2.d_2.g(key, "size")
                    val current = holder.d as LinkedHashMap<Any?, Any?>
                    if (current.containsKey(sizeKey)) {
                        l2.a_2.LIST
                    } else if (s4.a_2.j(current, key)) {
                        l2.a_2.OBJECT
                    } else {
                        l2.a_2.NULL
                    }
                }
            }
            28 -> app.util2.E_2(((target as m2.f_2) as j2.o).j)
            else -> {
                // The cast has no result here but still throws if target is not an m2.r.
                target as m2.r
                v2.d_2()
            }
        }
    }
}
