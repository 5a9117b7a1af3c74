/*
 * Holds standalone static helpers with no shared state: each works only on its parameters and
 * returns a value or calls a block. Some depend on each other. createAccessorCaller falls back to
 * createFieldCaller, and both take receivers from boundReceiver; createFieldCaller passes
 * isNotNullProperty to its setters. parseHeaderValue records parameters through addParameter and
 * trims with substringTrimmed. readString decodes through readText, and isValueClassType recurses
 * on type parameters.
 */
package app.core

import D4.C_2
import D4.N_2
import H0.d_2
import P3.b_2
import android.app.NotificationChannel
import android.content.Context
import android.net.NetworkRequest
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import backdrop.rememberBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import app.ui.LiveUpdateOptionsDialogContent
import g4.E_2
import g4.G
import g4.K
import g4.V_2
import g4.Y_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import l3.F_2
import l3.i0_2
import l3.l_2
import l3.m_2
import l3.n_2
import l3.p0_2
import l3.x0_2
import l3.z0_2
import m3.B_2
import m3.g_2
import m3.p
import m3.r
import m3.t
import m3.v
import navigation.AppState
import navigation.Navigator
import o3.q
import r3.Q_2
import r3.f0_2
import r3.f_2
import shapes.ShapeSpec
import tabs.Tab
import theme.isAppInDarkTheme
import theme.themePresets
import z0.s

/**
 * Library code that stood in AbstractUntypedDecoder's companion: kotlin-reflect callers and
 * descriptors, Ktor header parsing and multipart, kotlinx-coroutines context and channel helpers,
 * emoji2 metadata reading, Room batching, Compose pointer input, the shapes library's corner radii.
 * The libraries provide it; this file stays out of the build.
 */
internal object AbstractUntypedDecoderLibraryParts {
        /**
         * Picks a caller by the kind of signature x0_2.b yields for the property: n_2, l_2, m_2 or
         * l3.o; any other kind throws. When F_2.d.c holds, B_2.a is returned before any lookup.
         * The l3.o branch returns its method caller directly, while every other branch passes its
         * caller through s.E with accessor.v() at the end.
         */
        @JvmStatic
        fun createAccessorCaller(accessor: i0_2, isGetter: Boolean): g_2 {
            if (F_2.d.c(accessor.w().l)) {
                return B_2.a
            }
            val signature: d_2 = x0_2.b(accessor.w().r())
            val caller: g_2
            if (signature is n_2) {
                val proto = signature.d
                var method: Method? = null
                val accessorSignature: N3.c_2? = if (isGetter) {
                    // The value 4 in proto.e gates the getter signature proto.h and the value 8
                    // gates the setter signature proto.i; when the value is not set, no method is
                    // looked up and the code takes the inline-class or field route below.
                    if ((proto.e and 4) == 4) proto.h else null
                } else if ((proto.e and 8) == 8) {
                    proto.i
                } else {
                    null
                }
                if (accessorSignature != null) {
                    val container = accessor.w().j
                    val nameResolver = signature.e
                    // The method is looked up on the container by the two strings nameResolver.e
                    // gives for accessorSignature.f and accessorSignature.g; a null result also
                    // leads to the fallback.
                    method = container.p(nameResolver.e(accessorSignature.f), nameResolver.e(accessorSignature.g))
                }
                if (method == null) {
                    // Without a method, a property for which S3.g_2.e holds and whose visibility
                    // is r3.o.d goes through the getter of its inline class. Any other property
                    // needs a backing field. Each route throws C_2 with its message when its
                    // lookup returns null.
                    if (S3.g_2.e(accessor.w().r()) && accessor.w().r().visibility == r3.o.d) {
                        val inlineClass = s.n0(accessor.w().r().j_3())
                            ?: throw C_2("Underlying property of inline class ${accessor.w()} should have a field")
                        val getter = s.P(inlineClass, accessor.w().r())
                        // Here and in every branch below, accessor.u() being true selects the
                        // variant that receives boundReceiver(); otherwise the unbound variant is
                        // built.
                        caller = if (accessor.u()) {
                            m3.y_2(getter, accessor.boundReceiver())
                        } else {
                            m3.z_2(getter, listOf(getter.declaringClass))
                        }
                    } else {
                        val field = (accessor.w().n as Lazy<*>).value as Field?
                            ?: throw C_2("No accessors or field is found for property ${accessor.w()}")
                        caller = createFieldCaller(accessor, isGetter, field)
                    }
                } else {
                    // For a found method, the integer passed to v tells the cases apart: 0 for an
                    // instance method, 1 for a static method for which annotations.f(z0_2.a)
                    // holds, and 2 for any other static method.
                    caller = if (!Modifier.isStatic(method.modifiers)) {
                        if (accessor.u()) r(method, accessor.boundReceiver()) else v(method, 0)
                    } else if (accessor.w().r().annotations.f(z0_2.a)) {
                        if (accessor.u()) m3.s(method) else v(method, 1)
                    } else {
                        if (accessor.u()) t(method, false, accessor.boundReceiver()) else v(method, 2)
                    }
                }
            } else if (signature is l_2) {
                caller = createFieldCaller(accessor, isGetter, signature.b)
            } else if (signature is m_2) {
                // A getter uses signature.b; a setter needs signature.c, and a missing one throws
                // C_2 naming the getter method.
                val javaMethod: Method = if (isGetter) {
                    signature.b
                } else {
                    signature.c
                        ?: throw C_2("No source found for setter of Java method property: ${signature.b}")
                }
                caller = if (accessor.u()) r(javaMethod, accessor.boundReceiver()) else v(javaMethod, 0)
            } else if (signature is l3.o) {
                val methodSignature: l3.k_2 = if (isGetter) {
                    signature.b
                } else {
                    // Same rule for the l3.o kind: a setter without a signature throws, and a
                    // method missing from the container throws as well.
                    signature.c ?: throw C_2("No setter found for property ${accessor.w()}")
                }
                val container = accessor.w().j
                val jvmSignature = methodSignature.a
                val method = container.p(jvmSignature.b, jvmSignature.c)
                    ?: throw C_2("No accessor found for property ${accessor.w()}")
                Modifier.isStatic(method.modifiers)
                return if (accessor.u()) r(method, accessor.boundReceiver()) else v(method, 0)
            } else {
                throw NoWhenBranchMatchedException()
            }
            return s.E(caller, accessor.v(), false)
        }

        /** Consumes every pointer change until no pointer is pressed any more. */
        @JvmStatic
        suspend fun AwaitPointerEventScope.consumeUntilReleased() {
            var event = awaitPointerEvent()
            while (true) {
                val changes = event.changes
                for (i in changes.indices) {
                    changes[i].consume()
                }
                // The event that lifts the last pointer is itself consumed before the loop
                // returns, so every change up to the release is consumed.
                if (!event.changes.any { it.pressed }) {
                    return
                }
                event = awaitPointerEvent()
            }
        }

        /**
         * Returns four equal radii of half the shorter side, which rounds the shape into a
         * capsule; shape is not read. For a 200 by 80 size, each radius is 40.
         */
        @JvmStatic
        fun capsuleCornerRadii(scope: ContentDrawScope, shape: ShapeSpec): FloatArray {
            val radius = scope.size.minDimension / 2.0f
            return FloatArray(4) { radius }
        }

        /**
         * Suspends the producer until its channel closes, then runs block. Because block sits in
         * finally, it also runs when the wait is cancelled. The Job identity check requires the
         * call to come from the producer's own coroutine; from anywhere else it throws
         * IllegalStateException.
         */
        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // invokeOnClose resumes the continuation once, when the channel closes, which ends
                // the suspension normally.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        @JvmStatic
        fun createFieldCaller(accessor: i0_2, isGetter: Boolean, field: Field): m3.x_2 {
            val descriptor = accessor.w().r()
            val container = descriptor.j_3()
            // Fields of a companion inside a regular class are never treated as static here.
            val inCompanionOfClass = S3.e_2.l(container) && container.j_3().let { outer ->
                !S3.e_2.n(outer, f_2.INTERFACE) && !S3.e_2.n(outer, f_2.ANNOTATION_CLASS) ||
                    descriptor is e4.s && O3.g_2.d(descriptor.D)
            }
            if (!inCompanionOfClass && Modifier.isStatic(field.modifiers)) {
                if (accessor.w().r().annotations.f(z0_2.a)) {
                    if (isGetter) {
                        return if (accessor.u()) m3.k_2(field, false) else m3.l_2(field, true, 1)
                    }
                    return if (accessor.u()) {
                        m3.o(field, isNotNullProperty(accessor), false)
                    } else {
                        p(field, isNotNullProperty(accessor), true, 1)
                    }
                }
                // Example: a plain static field yields l_2(field, false, 2) for a getter and
                // p(field, notNull, false, 2) for a setter; no bound variant exists in this case.
                if (isGetter) {
                    return m3.l_2(field, false, 2)
                }
                return p(field, isNotNullProperty(accessor), false, 2)
            }
            // Instance fields, which include companion fields kept off the static route above: a
            // bound accessor gets its receiver from boundReceiver(), and an unbound one gets index
            // 0.
            if (isGetter) {
                return if (accessor.u()) m3.j_2(field, accessor.boundReceiver()) else m3.l_2(field, true, 0)
            }
            return if (accessor.u()) {
                m3.n_2(field, isNotNullProperty(accessor), accessor.boundReceiver())
            } else {
                p(field, isNotNullProperty(accessor), true, 0)
            }
        }

        /**
         * True exactly when V_2.e returns false for the property's type; every setter caller built
         * above receives this flag.
         */
        @JvmStatic
        fun isNotNullProperty(accessor: i0_2): Boolean = !V_2.e(accessor.w().r().type)

        /**
         * Adds each capability, logging and skipping any that the builder rejects with
         * IllegalArgumentException. Transports are then added without such a guard, so an invalid
         * transport still throws.
         */
        @JvmStatic
        fun createNetworkRequest(capabilities: IntArray, transports: IntArray): I0.g_2 {
            val builder = NetworkRequest.Builder()
            for (capability in capabilities) {
                try {
                    builder.addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val logger = y0.v.c()
                    val tag = I0.g_2.b
                    val message = "Ignoring adding capability '$capability'"
                    // The warning is written only when logger.a is 5 or less; a skipped capability
                    // is dropped silently otherwise.
                    if (logger.a <= 5) {
                        Log.w(tag, message, e)
                    }
                }
            }
            for (transport in transports) {
                builder.addTransportType(transport)
            }
            return I0.g_2(builder.build())
        }

        /**
         * Builds a type from a class descriptor and one argument per declared type parameter; a
         * count mismatch throws, e.g. 2 parameters with 1 argument. A null variance builds the
         * argument from the matching type parameter alone. INVARIANT, IN and OUT map to the
         * same-named Y_2 value and require the argument's type, which throws if null. A classifier
         * that is not l3.B_2 throws C_2.
         */
        @JvmStatic
        fun i3.d_2.createType(arguments: List<i3.y_2>, nullable: Boolean, annotations: List<*>): p0_2 {
            val descriptor = (this as? l3.B_2)?.descriptor
            if (descriptor != null) {
                val typeConstructor: K = descriptor.q()
                val parameters = typeConstructor.parameters
                if (parameters.size != arguments.size) {
                    throw IllegalArgumentException(
                        "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
                    )
                }
                val typeAttributes = if (annotations.isEmpty()) G.f else G.f
                val typeParameters = typeConstructor.parameters
                val typeArguments = arguments.mapIndexed { index, projection ->
                    val type = (projection.b as p0_2?)?.d
                    when (projection.a) {
                        null -> E_2(typeParameters[index] as Q_2)
                        i3.z_2.INVARIANT -> E_2(type!!, Y_2.INVARIANT)
                        i3.z_2.IN -> E_2(type!!, Y_2.IN_VARIANCE)
                        i3.z_2.OUT -> E_2(type!!, Y_2.OUT_VARIANCE)
                    }
                }
                return p0_2(g4.c_2.t(typeAttributes, typeConstructor, typeArguments, nullable), null)
            }
            throw C_2("Cannot create type for an unsupported classifier: $this (${this.javaClass})")
        }

        /**
         * Returns the e value of what a(classId, metadataVersion) gives, cast to w3.c_2, or null
         * when a returns null.
         */
        @JvmStatic
        fun w3.b_2.findKotlinClass(classId: b_2, metadataVersion: M3.f_2): w3.c_2? =
            this.a(classId, metadataVersion)?.e as w3.c_2?

        @JvmStatic
        fun i0_2.boundReceiver(): Any? {
            val property = this.w()
            val descriptor = property.r()
            return s.A(property.m, descriptor)
        }

        @JvmStatic
        fun M3.g_2.classIdAt(index: Int): b_2 = s.K(this.b(index), this.f(index))

        @JvmStatic
        fun M3.g_2.nameAt(index: Int): P3.e_2 = P3.e_2.d(this.e(index))

        /**
         * When D2.d_2.a() is false, block runs directly in the caller's context. Otherwise it runs
         * with E2.e_2() added to the current context, replacing any element with the same key.
         */
        @JvmStatic
        suspend fun <T> runWithContextElement(block: suspend () -> T): T {
            if (!D2.d_2.a()) {
                return block()
            }
            return withContext(coroutineContext + E2.e_2()) { block() }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun F2.f_2.createMultipartData(channel: io.ktor.utils.io.u): Y1.h {
            val request = this.d
            val contentType = o3.e_2.f(request.d(), "Content-Type") ?: throw q2.f_2(null)
            val contentLength = o3.e_2.f(request.d(), "Content-Length")?.toLong()
            try {
                val context = this.coroutineContext + N_2.b
                // The limit comes from the request attribute, else from the
                // io.ktor.server.request.formFieldLimit system property if it parses as a Long,
                // else from 52428800. A Z1.i_2 thrown while building is rethrown as q2.f_2 of
                // s.g0(contentType).
                val formFieldLimit = request.w().c(u2.a_2.a) as Long?
                    ?: System.getProperty("io.ktor.server.request.formFieldLimit")?.toLongOrNull()
                    ?: 52428800L
                return Y1.h(context, channel, contentType, contentLength, formFieldLimit)
            } catch (e: Z1.i_2) {
                throw q2.f_2(s.g0(contentType))
            }
        }

        /**
         * When C.d_2.P returns exactly one pair for the whole value, that pair's options are
         * returned as they are. Otherwise the value is split into tokens on spaces and commas, and
         * each token is matched on its own. Matched options are combined, and unmatched tokens are
         * collected as extras. A null value returns null.
         */
        @JvmStatic
        fun parseOptions(value: Z1.b_2?): Y1.n_2? {
            var options: Y1.n_2? = null
            if (value == null) {
                return null
            }
            val matches = C.d_2.P(Y1.n_2.f, value, 0, 0, { ch: Char -> ch == ' ' || ch == ',' }, 6)
            if (matches.size == 1) {
                return (matches[0] as Pair<*, *>).second as Y1.n_2
            }
            val length = value.length
            var extras: ArrayList<String>? = null
            var index = 0
            var start = 0
            while (index < length) {
                // Skips spaces and commas to find the token's start; the inner loop then advances
                // index to the next separator, so the token is value[start, index). For "a, b" the
                // tokens are "a" and "b".
                do {
                    val ch = value[index]
                    if (ch != ' ' && ch != ',') {
                        start = index
                        break
                    }
                } while (++index < length)
                while (index < length) {
                    val ch = value[index]
                    if (ch == ' ' || ch == ',') {
                        break
                    }
                    index++
                }
                // Only a token for which Y1.n_2.f.O returns a single pair counts as a match; none
                // or several make it an extra, kept in its original text.
                val match = Y1.n_2.f.O(value, start, index, true, { ch: Char -> ch == ' ' || ch == ',' })
                    .singleOrNull() as Pair<*, *>?
                if (match == null) {
                    if (extras == null) {
                        extras = ArrayList()
                    }
                    extras.add(value.subSequence(start, index).toString())
                } else {
                    val option = match.second as Y1.n_2
                    options = if (options != null) {
                        // Combining ORs the three flags and passes an empty extras list; the
                        // extras are reattached only once, at the end.
                        Y1.n_2(options.a || option.a, options.b || option.b, options.c || option.c, emptyList())
                    } else {
                        option
                    }
                }
            }
            // With no matched token the result starts from Y1.n_2.e; extras, when present, are
            // copied into a new instance with the same three flags.
            val result = options ?: Y1.n_2.e
            if (extras == null) {
                return result
            }
            return Y1.n_2(result.a, result.b, result.c, extras)
        }

        /** Parses a comma separated header value with ";"-separated parameters. */
        @JvmStatic
        fun parseHeaderValue(text: String?): List<W1.l_2> {
            if (text == null) {
                return emptyList()
            }
            // The item list and each item's parameter list are created lazily, so text without
            // items or parameters returns emptyList() without allocating.
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<W1.l_2>() }
            var start = 0
            while (start <= text.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<W1.m_2>() }
                var valueEnd: Int? = null
                var index = start
                // Scans one item: ordinary characters advance, a ';' ends the item's value and
                // starts a parameter, and a ',' or the end of the text closes the item.
                scan@ while (true) {
                    if (index <= text.lastIndex) {
                        val ch = text[index]
                        if (ch != ',') {
                            if (ch != ';') {
                                index++
                                continue
                            }
                            // Only the first ';' fixes valueEnd, so for "text/html; q=0.8;
                            // level=1" the value is "text/html" and both parameters belong to it.
                            if (valueEnd == null) {
                                valueEnd = index
                            }
                            index++
                            var paramEnd = index
                            while (true) {
                                if (paramEnd > text.lastIndex) {
                                    addParameter(parameters, text, index, paramEnd, "")
                                    break
                                }
                                val paramChar = text[paramEnd]
                                if (paramChar != ',' && paramChar != ';') {
                                    if (paramChar != '=') {
                                        paramEnd++
                                        continue
                                    }
                                    // An unquoted value runs to the next ',' or ';' and is
                                    // trimmed. A quoted value is read up to a closing quote that
                                    // is followed only by spaces before ';', ',' or the end of the
                                    // text.
                                    val valueStart = paramEnd + 1
                                    val parsed: Pair<Int, String> = if (text.length == valueStart) {
                                        Pair(valueStart, "")
                                    } else if (text[valueStart] != '"') {
                                        var end = valueStart
                                        while (end <= text.lastIndex) {
                                            val c = text[end]
                                            if (c == ',' || c == ';') {
                                                break
                                            }
                                            end++
                                        }
                                        Pair(end, substringTrimmed(valueStart, end, text))
                                    } else {
                                        var position = paramEnd + 2
                                        val builder = StringBuilder()
                                        var quoted: Pair<Int, String>? = null
                                        while (position <= text.lastIndex) {
                                            val c = text[position]
                                            if (c == '"') {
                                                val afterQuote = position + 1
                                                var next = afterQuote
                                                while (next < text.length && text[next] == ' ') {
                                                    next++
                                                }
                                                if (next == text.length || text[next] == ';' || text[next] == ',') {
                                                    quoted = Pair(afterQuote, builder.toString())
                                                    break
                                                }
                                            }
                                            if (c == '\\' && position < text.lastIndex - 2) {
                                                builder.append(text[position + 1])
                                                position += 2
                                                continue
                                            }
                                            builder.append(c)
                                            position++
                                        }
                                        // Without such a closing quote, the value keeps its
                                        // opening quote and runs to the end; for a="abc the
                                        // parameter value is "abc.
                                        quoted ?: Pair(position, "\"" + builder.toString())
                                    }
                                    // The parameter name is the trimmed text between the ';' and
                                    // the '='; scanning resumes at the character after the value,
                                    // which is the next separator or the end.
                                    addParameter(parameters, text, index, paramEnd, parsed.second)
                                    index = parsed.first
                                    continue@scan
                                }
                                // A parameter without '=' gets an empty value, e.g. "; secure".
                                // index then lands on the ',' or ';', which the outer scan handles
                                // next.
                                addParameter(parameters, text, index, paramEnd, "")
                                break
                            }
                            index = paramEnd
                            continue
                        }
                        // A ',' closes the item and index steps past it, so the next item starts
                        // after the comma; " a , b" yields "a" and "b" once trimmed.
                        items.value.add(
                            W1.l_2(
                                substringTrimmed(start, valueEnd ?: index, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        index++
                    } else {
                        items.value.add(
                            W1.l_2(
                                substringTrimmed(start, valueEnd ?: index, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                    }
                    start = index
                    break
                }
            }
            return if (items.isInitialized()) items.value else emptyList()
        }

        /**
         * Names that trim to nothing are dropped, so ";;" adds no parameter, and the lazy list is
         * only created when a named parameter is added.
         */
        @JvmStatic
        fun addParameter(parameters: Lazy<ArrayList<W1.m_2>>, text: String, start: Int, end: Int, value: String) {
            val name = substringTrimmed(start, end, text)
            if (name.isEmpty()) {
                return
            }
            parameters.value.add(W1.m_2(name, value))
        }

        /**
         * Each element of context is added to base after any base element with the same key is
         * removed, so context's elements win. For example, base with dispatcher A plus context
         * with dispatcher B keeps only B. An empty context returns base itself.
         */
        @JvmStatic
        fun plusContext(base: CoroutineContext, context: CoroutineContext): CoroutineContext {
            if (context === EmptyCoroutineContext) {
                return base
            }
            return context.fold(base) { acc, element -> acc.minusKey(element.key) + element }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): N.b_2 {
            // Works on a duplicate, which shares the bytes but has its own position and order, so
            // the caller's buffer keeps its position and byte order.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // The directory is read big-endian: 4 bytes are skipped, then an unsigned table count
            // is read, and more than 100 tables is refused. 6 more bytes are skipped before the
            // 16-byte records start.
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var metaOffset = -1L
            // Each record is read as a tag, 4 skipped bytes, an unsigned offset and 4 more skipped
            // bytes; only the first record with the matching tag is kept.
            for (i in 0 until tableCount) {
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                val offset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                // 'meta' table
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // The relative skip moves the position to metaOffset itself; from there 12 bytes
                // are skipped before the unsigned count of map entries.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val mapsCount = data.int.toLong() and 0xffffffffL
                var i = 0
                while (i < mapsCount) {
                    val tag = data.int
                    // Each entry holds three ints: its tag, a data offset relative to metaOffset,
                    // and a third value that is read and ignored.
                    val dataOffset = data.int.toLong() and 0xffffffffL
                    data.int
                    // 'Emji' or 'emji' entry
                    if (1164798569 != tag && 1701669481 != tag) {
                        i++
                        continue
                    }
                    (data as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadata = N.b_2()
                    // The matched data is read little-endian from here on. The root offset is
                    // counted from the entry's start, and the vtable position is the table
                    // position minus the int stored at the table; both are stored in the result
                    // together with the buffer.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    metadata.g = data
                    metadata.d = tablePosition
                    val vtablePosition = tablePosition - data.getInt(tablePosition)
                    metadata.e = vtablePosition
                    metadata.f = (metadata.g as ByteBuffer).getShort(vtablePosition)
                    return metadata
                }
            }
            // Reached when no table or no entry has a matching tag, so a missing entry fails with
            // the same message as a bad table count.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: InputStreamReader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readString(source: N4.i_2, charset: Charset): String {
            val isClosed: () -> Boolean = when (source) {
                is N4.e_2 -> source::closed
                is N4.a_2 -> ({ false })
                else -> throw NoWhenBranchMatchedException()
            }
            val stream = N4.j_2(isClosed, source)
            return readText(InputStreamReader(stream, charset))
        }

        /** Hands the entries of [map] to [block] in batches of at most 999. */
        @JvmStatic
        fun <Key, Value> processInBatches(map: HashMap<Key, Value>, block: (HashMap<Key, Value>) -> Unit) {
            // One map is reused for every batch and cleared after each call, so block must not
            // keep it. 2500 entries give batches of 999, 999 and 502, and an empty map never calls
            // block.
            val batch = HashMap<Key, Value>(999)
            val iterator = map.keys.iterator()
            var count = 0
            while (iterator.hasNext()) {
                val key = iterator.next()
                @Suppress("UNCHECKED_CAST")
                batch[key] = map[key] as Value
                if (++count == 999) {
                    block(batch)
                    batch.clear()
                    count = 0
                }
            }
            if (count > 0) {
                block(batch)
            }
        }

        @JvmStatic
        fun isValueClassType(type: g4.v): Boolean {
            val classifier = type.u0().j()
            if (classifier == null || (!S3.g_2.b(classifier) || !S3.g_2.f(classifier) ||
                    W3.e_2.g(classifier as r3.e_2) == q.h) && !S3.g_2.h(type)
            ) {
                val typeParameter = type.u0().j() as? Q_2
                if (typeParameter == null || !isValueClassType(d_2.P(typeParameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, text: String): String =
            text.substring(start, end).trim()

        @JvmStatic
        fun P3.c_2.tail(prefix: P3.c_2): P3.c_2 {
            val isSame = this == prefix
            val name = this.a
            val prefixName = prefix.a
            if (!isSame && !prefixName.c()) {
                val fqName = name.a
                val prefixFqName = prefixName.a
                if (!fqName.startsWith(prefixFqName) || fqName[prefixFqName.length] != '.') {
                    return this
                }
            }
            if (!prefixName.c()) {
                if (this == prefix) {
                    return P3.c_2.c
                }
                return P3.c_2(name.a.substring(prefixName.a.length + 1))
            }
            return this
        }

        /**
         * Looks this value up in the map A3.q.d and falls back to r3.o.f(this) when the map has no
         * entry for it.
         */
        @JvmStatic
        fun f0_2.toVisibility(): A3.p = A3.q.d[this] as A3.p? ?: r3.o.f(this)

        @JvmStatic
        fun toSocketAddress(address: SocketAddress): e3.a_2 {
            if (address is InetSocketAddress) {
                return io.ktor.network.sockets.e_2(address)
            }
            if (address.javaClass.name != "java.net.UnixDomainSocketAddress") {
                throw IllegalStateException("Unknown socket address type")
            }
            return io.ktor.network.sockets.q(address)
        }

        @JvmStatic
        fun withOptions(changeOptions: (R3.k_2) -> Unit): R3.g_2 {
            val options = R3.k_2()
            changeOptions(options)
            options.a = true
            return R3.g_2(options)
        }
}
