@file:OptIn(ExperimentalSerializationApi::class)

package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.window.BackEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.savedstate.keyOrValueNotFoundError
import androidx.sqlite.SQLiteStatement
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.calendar.EditField
import app.ui.CustomDateTimePicker
import app.ui.LoadingDialogContent
import ui.glass.AddFieldDialog
import ui.glass.ConfirmationDialog
import app.ui.navigation.NavigationPreloader
import app.ui.screens.LiveUpdateOptionsDialog
import app.ui.screens.RestoreLiveUpdateDialog
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.update.ApkDownloadWorker
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.decodeChunked
import io.ktor.http.cio.internals.equalsLowerCase
import io.ktor.server.application.Application
import io.ktor.server.cio.CIO
import io.ktor.server.cio.CIOApplicationEngine
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.core.writeText
import kotlinx.io.Sink
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import java.io.Serializable
import java.lang.reflect.Modifier
import java.net.SocketAddress
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.ReflectProperties
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/*
 * Library code of ComposeHelpers.kt (kotlinx-serialization encoder, kotlin-reflect,
 * Ktor CIO, Room, SavedState, coroutine and activity internals); it stays out
 * of the build: the real libraries hold these (several are internal or private there).
 */

/**
 * Base encoder that rejects every primitive and null by default; subclasses override only the
 * kinds they support. Every *Element method calls beginStructureElement before encoding the value,
 * so an override there sees the descriptor and index of each field first. beginStructure returns
 * this, so nested structures share one encoder and endStructure has nothing to unwind.
 */
abstract class ComposeHelpers : Encoder, CompositeEncoder {

    open fun encodeNonSerializable(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    open fun beginStructureElement(descriptor: SerialDescriptor, index: Int) {
    }

    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeBoolean(value: Boolean) = encodeNonSerializable(value)

    override fun encodeByte(value: Byte) = encodeNonSerializable(value)

    override fun encodeShort(value: Short) = encodeNonSerializable(value)

    override fun encodeInt(value: Int) = encodeNonSerializable(value)

    override fun encodeLong(value: Long) = encodeNonSerializable(value)

    override fun encodeFloat(value: Float) = encodeNonSerializable(value)

    override fun encodeDouble(value: Double) = encodeNonSerializable(value)

    override fun encodeChar(value: Char) = encodeNonSerializable(value)

    override fun encodeString(value: String) = encodeNonSerializable(value)

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) { }

    /**
     * Enums reach encodeNonSerializable as their ordinal index, not their name.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeNonSerializable(index)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginStructureElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        beginStructureElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        beginStructureElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        beginStructureElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginStructureElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        beginStructureElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        beginStructureElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        beginStructureElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginStructureElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        beginStructureElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T) {
        beginStructureElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * The inherited default sends a null value to encodeNull, which throws unless a subclass
     * overrides it.
     */
    override fun <T : Any> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) {
        beginStructureElement(descriptor, index)
        super.encodeNullableSerializableValue(serializer, value)
    }

    /**
     * Properties equal to their defaults are always written.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true

    /**
     * Inline values are written through this same encoder's primitive methods.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    abstract fun getRemoteAddress(): SocketAddress?
}

/**
 * result is filled through the strategy object built from it and passed to
 * generateOverridesInFunctionGroup, so it must exist before the call. It is read only afterwards,
 * and LinkedHashSet keeps the order in which members were added.
 */
fun <D : CallableMemberDescriptor> resolveOverrides(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil,
    isStaticContext: Boolean
): LinkedHashSet<D> {
    val result = LinkedHashSet<D>()
    overridingUtil.generateOverridesInFunctionGroup(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        B3.a_2(errorReporter, result, isStaticContext)
    )

    return result
}

/**
 * Math.round(Double) returns a Long, so values beyond the Int range are clamped here first;
 * without that, toInt would wrap, e.g. 3.0e9 would become -1294967296 instead of Int.MAX_VALUE.
 * Infinities clamp the same way, and halves round up, so 2.5 gives 3 and -2.5 gives -2.
 */
fun roundDoubleToInt(f: Double): Int {
    if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    if (f > Int.MAX_VALUE) return Int.MAX_VALUE
    if (f < Int.MIN_VALUE) return Int.MIN_VALUE

    return Math.round(f).toInt()
}

/**
 * No clamp is needed here because Math.round(Float) already returns an Int and saturates at the
 * Int bounds, e.g. 1e10f gives Int.MAX_VALUE.
 */
fun roundFloatToInt(f: Float): Int {
    if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")

    return Math.round(f)
}

/**
 * Math.round(Double) saturates at the Long bounds, so only NaN needs rejecting.
 */
fun roundDoubleToLong(d: Double): Long {
    if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")

    return Math.round(d)
}

/**
 * This tries the most specific lookup first. Types with arguments such as List<String> resolve
 * through serializerOrNull on the full type. Then the module's contextual serializer for the class
 * is tried, then the class's own serializer. The class-based lookups ignore the '?', so
 * nullability is reapplied to them here.
 */
@Suppress("UNCHECKED_CAST")
fun findSerializer(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> {
    val kotlinType = typeInfo.kotlinType
    if (kotlinType != null) {
        val byArguments = if (kotlinType.arguments.isEmpty()) null else module.serializerOrNull(kotlinType)
        if (byArguments != null) return byArguments
    }

    val kClass = typeInfo.type as KClass<Any>
    val serializer = module.getContextual(kClass, emptyList())
    if (serializer != null) {
        return if (kotlinType != null && kotlinType.isMarkedNullable) serializer.nullable else serializer
    }

    // This throws SerializationException when the class has no serializer.
    val classSerializer = kClass.serializer()
    return if (kotlinType != null && kotlinType.isMarkedNullable) classSerializer.nullable else classSerializer
}

/**
 * frameTimeMillis exists only from API 36, and 0 is passed on older releases.
 */
fun toBackEvent(event: BackEvent): Y.b_2 {
    return Y.b_2(
        event.swipeEdge,
        event.progress,
        event.touchX,
        event.touchY,
        if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L,
    )
}

/**
 * && binds tighter than ||, so this matches three shapes: "String" vs "String?", "(() -> Unit)"
 * written as "(() -> Unit)?", and any pair that is equal once every '?' is removed from upper.
 * That means "List<String>" vs "List<String?>?" also counts.
 */
fun differsOnlyInNullability(lower: String, upper: String): Boolean = lower == upper.replace("?", "") || upper.endsWith("?") && "$lower?" == upper || "($lower)?" == upper

fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (element.key == key) element else null

fun rootClassId(properClassName: String): ClassId {
    return ClassId(StandardClassIds.BASE_KOTLIN_PACKAGE, Name.identifier(properClassName))
}

fun collectionsClassId(name: String) = ClassId(StandardClassIds.BASE_COLLECTIONS_PACKAGE, Name.identifier(name))

fun reflectClassId(name: String) = ClassId(StandardClassIds.BASE_REFLECT_PACKAGE, Name.identifier(name))

/**
 * Duplicate values collapse, and the last key wins. Because the key already exists, the entry
 * stays where it was first inserted. For example, {a=1, b=1} gives {1=b}.
 */
fun <K, V> LinkedHashMap<K, V>.invert(): LinkedHashMap<V, K> {
    val invertedMap = LinkedHashMap<V, K>()
    entries.forEach {
        invertedMap += it.value to it.key
    }
    return invertedMap
}

/**
 * For example, Int becomes IntArray in Array's package.
 */
fun elementClassId(elementName: Name): ClassId {
    val arrayId = StandardClassIds.Array
    return ClassId(arrayId.packageFqName, Name.identifier(elementName.identifier + arrayId.shortClassName.identifier))
}

/**
 * Prefixes "U" and moves the name into the base kotlin package; for example, Int gives UInt.
 */
fun unsignedClassId(classId: ClassId): ClassId =
    ClassId(StandardClassIds.BASE_KOTLIN_PACKAGE, Name.identifier("U" + classId.shortClassName.identifier))

fun writeText(sink: Sink, value: String) {
    val length = value.length
    sink.writeText(value, 0, length)
}

fun childContext(
    context: LazyJavaResolverContext,
    containingDeclaration: ClassOrPackageFragmentDescriptor,
    typeParameterOwner: JavaTypeParameterListOwner? = null
): LazyJavaResolverContext {
    // With LazyThreadSafetyMode.NONE there is no locking, so concurrent first reads may compute
    // the qualifiers more than once.
    val defaultTypeQualifiers = lazy(LazyThreadSafetyMode.NONE, B3.b_2(1, context, containingDeclaration))
    // A new resolver is made only when an owner is given; otherwise the parent's resolver is
    // reused.
    val typeParameterResolver = if (typeParameterOwner != null) {
        LazyJavaTypeParameterResolver(context, containingDeclaration, typeParameterOwner, 0)
    } else {
        context.typeParameterResolver
    }
    return LazyJavaResolverContext(context.components, typeParameterResolver, defaultTypeQualifiers)
}

fun cancelWithoutCause(target: F4.A_2) {
    target.m(null)
}

/**
 * Returns the column index, or -1 if neither the plain nor the backticked name matches. For
 * example, "id" is looked up as "id" and then as "`id`".
 */
fun containsColumn(statement: SQLiteStatement, name: String): Int {
    val index = findColumnIndex(statement, name)
    if (index >= 0) return index

    // Retry with the name quoted in backticks
    return findColumnIndex(statement, "`$name`")
}

/**
 * The match is exact and case-sensitive. If names repeat, the first matching column wins.
 */
fun findColumnIndex(statement: SQLiteStatement, name: String): Int {
    val columnCount = statement.getColumnCount()
    for (it in 0 until columnCount) {
        if (name == statement.getColumnName(it)) return it
    }

    return -1
}

/**
 * An IntArray is widened into a new LongArray, a LongArray is returned as the same instance, and
 * anything else, including null, gives null.
 */
fun toLongArray(value: Serializable?): LongArray? = when (value) {
    is IntArray -> LongArray(value.size) { value[it].toLong() }
    is LongArray -> value
    else -> null
}

fun toTypeVariance(variance: Variance): TypeVariance {
    return when (variance) {
        Variance.INVARIANT -> TypeVariance.INV
        Variance.IN_VARIANCE -> TypeVariance.IN
        Variance.OUT_VARIANCE -> TypeVariance.OUT
    }
}

fun annotateType(context: LazyJavaResolverContext, additionalAnnotations: Annotations): LazyJavaResolverContext {
    // With no extra annotations, the same context object is returned and nothing is allocated.
    if (additionalAnnotations.isEmpty()) return context
    val defaultTypeQualifiers = lazy(LazyThreadSafetyMode.NONE, B3.b_2(2, context, additionalAnnotations))
    return LazyJavaResolverContext(context.components, context.typeParameterResolver, defaultTypeQualifiers)
}

/**
 * Empty scopes are dropped by identity, and chained scopes are flattened one level. None left
 * gives Empty, one gives that scope unwrapped, and more give a new chain. For example, [Empty, A,
 * Chained(B, C)] becomes a chain of [A, B, C].
 */
fun createCompositeScope(
    debugName: String,
    scopes: List<MemberScope>
): MemberScope {
    val realScopes = ArrayList<MemberScope>()
    var result: MemberScope = MemberScope.Empty
    for (scope in scopes) {
        if (scope === MemberScope.Empty) continue

        // Flatten nested chained scopes
        if (scope is ChainedMemberScope) {
            realScopes.addAll(scope.scopes)
        } else {
            realScopes.add(scope)
        }
    }

    when (realScopes.size) {
        0 -> result = MemberScope.Empty
        1 -> result = realScopes[0]
        else -> result = ChainedMemberScope(debugName, realScopes.toTypedArray())
    }

    return result
}

/**
 * Only a public no-argument constructor is accepted. getDeclaredConstructor also finds non-public
 * ones, hence the explicit check. Exceptions thrown by the constructor itself are not caught here.
 */
fun <T : ViewModel> createInstance(clazz: Class<T>): T {
    val constructor = try {
        clazz.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $clazz")
    }
    try {
        return constructor.newInstance()
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }
}

/**
 * A null or unlisted visibility maps to PRIVATE.
 */
fun ProtoBuf.Visibility?.toDescriptorVisibility(): DescriptorVisibility = when (this) {
    ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
    ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
    ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
    ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
    ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
    ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
    else -> DescriptorVisibilities.PRIVATE
}

/**
 * Nulls are skipped when picking the element serializer, and serializers are deduplicated by
 * serial name, so a single kind must remain. An empty or all-null collection falls back to String.
 * A null element makes the result nullable: listOf(1, null) gives a nullable Int serializer, and
 * listOf(null) gives a nullable String.
 */
@Suppress("UNCHECKED_CAST")
fun createCollectionSerializer(collection: Collection<*>, module: SerializersModule): KSerializer<Any?> {
    val serializers = collection.filter { it != null }
            .map { el ->
                structuredSerializerForValue(el, module)
            }.distinctBy { it.descriptor.serialName }

    if (serializers.size > 1) {
        error("Serializing collections of different element types is " +
                "not yet supported. Selected serializers: ${serializers.map { it.descriptor.serialName }}")
    }

    var serializer = serializers.firstOrNull() ?: String.serializer() as KSerializer<Any?> // Fallback to String
    if (!serializer.descriptor.isNullable) {
        // An empty collection has no nulls to look for, so the non-null serializer is returned
        // directly.
        if (collection.isEmpty()) {
            return serializer
        } else {
            for (element in collection) {
                if (element == null) {
                    serializer = (serializer as KSerializer<Any>).nullable as KSerializer<Any?>
                    break
                }
            }
        }
    }

    return serializer
}

@Suppress("UNCHECKED_CAST")
fun structuredSerializerForValue(el: Any?, module: SerializersModule): KSerializer<Any?> {
    return when (el) {
        null -> String.serializer().nullable as KSerializer<Any?>

        is List<*> -> ListSerializer(createCollectionSerializer(el, module)) as KSerializer<Any?>

        is Array<*> -> el.firstOrNull()?.let { element ->
            structuredSerializerForValue(element, module)
        } ?: ListSerializer(String.serializer()) as KSerializer<Any?>

        is Set<*> -> {
            val serializer = createCollectionSerializer(el, module)
            SetSerializer(serializer) as KSerializer<Any?>
        }

        is Map<*, *> -> {
            // Keys and values are resolved independently, so each may have its own type, and each
            // must be uniform across the map.
            val keySerializer = createCollectionSerializer(el.keys, module)
            val valueSerializer = createCollectionSerializer(el.values, module)
            MapSerializer(keySerializer, valueSerializer) as KSerializer<Any?>
        }

        else -> {
            // Contextual registrations take precedence over a class's generated serializer.
            val kClass = el::class as KClass<Any>
            (module.getContextual(kClass, emptyList()) ?: kClass.serializer()) as KSerializer<Any?>
        }
    }
}

/**
 * The comparison is case-insensitive. A single exact token is answered without splitting. A comma
 * list may mix "identity" with at most one "chunked", and any other token throws. For example,
 * "identity, chunked" gives true, while "gzip, chunked" throws.
 */
fun isChunkedTransferEncoding(transferEncoding: CharSequence): Boolean {
    if (transferEncoding.equalsLowerCase(0, transferEncoding.length, "chunked")) return true
    if (transferEncoding.equalsLowerCase(0, transferEncoding.length, "identity")) return false

    var chunked = false
    for (part in transferEncoding.split(",")) {
        val fmt = part.trim().toLowerCase(Locale.ROOT)
        if (fmt == "chunked") {
            if (chunked) {
                throw IllegalArgumentException("Double-chunked TE is not supported: $transferEncoding")
            }
            chunked = true
        } else if (fmt == "identity") {
            // ignore
        } else {
            throw IllegalArgumentException("Unsupported transfer encoding $fmt")
        }
    }

    return chunked
}

fun <T : Any> lazySoft(initialValue: T?, initializer: () -> T): ReflectProperties.LazySoftVal<T> =
    ReflectProperties.LazySoftVal(initialValue, initializer)

fun <R> foldElement(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, element)

fun memberSignatureOf(signature: JvmMemberSignature): MemberSignature = when (signature) {
    is JvmMemberSignature.Method -> MemberSignature.fromMethodNameAndDesc(signature.name, signature.desc)
    is JvmMemberSignature.Field -> MemberSignature.fromFieldNameAndDesc(signature.name, signature.desc)
}

/**
 * A null or unlisted kind maps to DECLARATION.
 */
fun memberKindOf(kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind = when (kind) {
    ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
    ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
    ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
    ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
    else -> CallableMemberDescriptor.Kind.DECLARATION
}

/**
 * A single element either is the key, leaving the empty context, or stays unchanged.
 */
fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    return if (element.key == key) EmptyCoroutineContext else element
}

/**
 * Splitting on both "/" and "." turns "HTTP/1.1" into ["HTTP", "1", "1"]. The three known versions
 * return the shared constants, and any other name/major/minor gets a new instance. "HTTP/2" has
 * only two parts and throws IllegalStateException, and non-numeric parts throw
 * NumberFormatException.
 */
fun parseProtocolVersion(value: CharSequence): HttpProtocolVersion {
    val parts = value.split("/", ".")
    when (parts.size) {
        3 -> {
            val name = parts[0]
            val major = parts[1].toInt()
            val minor = parts[2].toInt()

            return when {
                name == "HTTP" && major == 1 && minor == 0 -> HttpProtocolVersion.HTTP_1_0
                name == "HTTP" && major == 1 && minor == 1 -> HttpProtocolVersion.HTTP_1_1
                name == "HTTP" && major == 2 && minor == 0 -> HttpProtocolVersion.HTTP_2_0
                else -> HttpProtocolVersion(name, major, minor)
            }
        }

        else -> {
            throw IllegalStateException("Failed to parse HttpProtocolVersion. Expected format: protocol/major.minor, but actual: $value")
        }
    }
}

/**
 * Read request body from the network to [output] channel.
 * It respects request body length and transfer encoding.
 */
suspend fun readRequestBody(
    version: HttpProtocolVersion,
    contentLength: Long,
    transferEncoding: CharSequence?,
    connectionType: ConnectionOptions?,
    input: ByteReadChannel,
    output: ByteWriteChannel
) {
    // The order of these checks matters. A chunked Transfer-Encoding wins over Content-Length, and
    // -1 means no length was given. Reading until end of stream is allowed only with Connection:
    // close, or on HTTP/1.0 with no Connection header. Otherwise nothing is read and output is
    // closed with the error. An unsupported encoding makes isChunkedTransferEncoding throw, and
    // that propagates to the caller.
    when {
        transferEncoding != null && isChunkedTransferEncoding(transferEncoding) -> decodeChunked(input, output)
        contentLength != -1L -> input.copyTo(output, contentLength)
        connectionType?.close == true ||
            (connectionType == null && version == HttpProtocolVersion.HTTP_1_0) ->
            input.copyTo(output, Long.MAX_VALUE)

        else -> output.close(
            IllegalStateException(
                "Failed to parse request body: request body length should be specified,\n" +
                    "chunked transfer encoding should be used or\n" +
                    "keep-alive should be disabled (connection: close)"
            )
        )
    }
}

fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    val combined = element.plus(context)
    return combined
}

@Composable
fun rememberNavigationPreloader(): NavigationPreloader = remember {
    NavigationPreloader()
}

/**
 * A name gets backticks if it is a keyword, contains anything other than letters, digits or '_',
 * is empty, or cannot start a Java identifier. isEmpty must be checked before codePointAt(0),
 * which would throw on an empty string. For example, "fun" gives "`fun`" and "1abc" gives
 * "`1abc`". isLetterOrDigit accepts non-ASCII letters.
 */
fun escapeIdentifier(identifier: Name): String {
    val asString = identifier.asString()
    val needsEscaping = asString in KeywordStringsGenerated.KEYWORDS ||
        asString.any { ch -> !Character.isLetterOrDigit(ch) && ch != '_' } ||
        asString.isEmpty() ||
        !Character.isJavaIdentifierStart(asString.codePointAt(0))
    return if (!needsEscaping) {
        identifier.asString()
    } else
        "`${identifier.asString()}`"
}

/**
 * A dot goes before every name except the first. An escaped name is never empty, so isNotEmpty
 * reliably tells whether something has been written yet. For example, [a, fun] gives "a.`fun`".
 */
fun joinNames(names: List<Name>): String = buildString {
    for (name in names) {
        if (isNotEmpty()) append(".")
        append(escapeIdentifier(name))
    }
}

/**
 * Returns null unless both strings carry their prefix and the remainders are equal or differ only
 * in nullability. For example, lower "kotlin.String" and upper "kotlin.String?" with both prefixes
 * "kotlin." and an empty folded prefix give "String!".
 */
fun foldFlexibleTypeStrings(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String
): String? {
    if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
        val lowerTypeString = lowerRendered.substring(lowerPrefix.length)
        val upperTypeString = upperRendered.substring(upperPrefix.length)
        val foldedTypeString = foldedPrefix + lowerTypeString
        if (lowerTypeString == upperTypeString) {
            return foldedTypeString
        }
        if (differsOnlyInNullability(lowerTypeString, upperTypeString)) {
            return "$foldedTypeString!"
        }
    }
    return null
}

/**
 * Same resolution with isStaticContext fixed to false.
 */
fun <D : CallableMemberDescriptor> resolveOverridesForNonStaticMembers(
    name: Name,
    membersFromSupertypes: java.util.AbstractCollection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil,
): LinkedHashSet<D> = resolveOverrides(
    name,
    membersFromSupertypes,
    membersFromCurrent,
    classDescriptor,
    errorReporter,
    overridingUtil,
    false
)

/**
 * Same resolution with isStaticContext fixed to true.
 */
fun <D : CallableMemberDescriptor> resolveOverridesForStaticMembers(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: java.util.AbstractCollection<D>,
    classDescriptor: LazyJavaClassDescriptor,
    errorReporter: RuntimeErrorReporter,
    overridingUtil: OverridingUtil,
): LinkedHashSet<D> = resolveOverrides(
    name,
    membersFromSupertypes,
    membersFromCurrent,
    classDescriptor,
    errorReporter,
    overridingUtil,
    true
)

/**
 * A missing key and a value of another type both make getInt return the default. Only when both
 * defaults come back is the key treated as absent, so a stored Int.MIN_VALUE is still returned.
 */
fun getIntOrThrow(key: String, bundle: Bundle): Int {
    val int = bundle.getInt(key, Int.MIN_VALUE)
    // A stored value equal to the first default is told apart by reading again with another default
    if (int == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        keyOrValueNotFoundError(key)
    }
    return int
}

fun getBundleOrThrow(key: String, bundle: Bundle): Bundle {
    return bundle.getBundle(key) ?: keyOrValueNotFoundError(key)
}

/**
 * Returns null for annotation classes without exactly one constructor, or when no parameter has
 * this name.
 */
fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
    val constructors = annotationClass.constructors
    if (constructors.size != 1) {
        return null
    }

    for (parameter in constructors.iterator().next().valueParameters) {
        if (parameter.name == name) return parameter
    }
    return null
}

/**
 * The error lists every result column in statement order, to help spot a misspelt or unquoted
 * name.
 */
fun columnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val index = containsColumn(stmt, name)
    if (index >= 0) return index

    val columnCount = stmt.getColumnCount()
    val columnNames = ArrayList<String>(columnCount)
    for (i in 0 until columnCount) {
        columnNames.add(stmt.getColumnName(i))
    }

    val availableColumns = columnNames.joinToString(", ")
    throw IllegalArgumentException(
        "Column '$name' does not exist. Available columns: [$availableColumns]"
    )
}
