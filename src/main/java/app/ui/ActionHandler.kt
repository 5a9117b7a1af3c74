/*
 * Packs many small callbacks into one function object: kind picks a branch of invoke, and that
 * branch casts the stored target and the call argument to the types it needs. Nothing is shared
 * between calls except the target. Many branches return Unit after a side effect, and others
 * return a computed offset, string, Boolean or new object. Target, kind and argument must match
 * what the chosen branch reads, because a mismatch fails at the cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder
import app.backdrop.BackdropState
import app.core.Handle
import app.core.ItemRange
import app.core.ItemRangeSource
import app.core.JobHolder
import app.encoding.Unreserved
import app.mcp.McpServer
import app.navigation.Route
import app.progress.ProgressHolder
import app.backup.SearchViewModel
import app.state.ValueStateHolder
import app.ui.screens.DisposableCleanup

/**
 * target is the object the chosen branch works on, or the function to run in the default branch;
 * kind is fixed at construction.
 */
class ActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 29 has no branch of its own, so it falls to else, which runs the wrapped function and
     * returns its result.
     */
    constructor(action: () -> Any?) : this(action, 29)

    @OptIn(InternalSerializationApi::class, ExperimentalCoroutinesApi::class)
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            // Any numeric Animatable value works here; roundToInt rounds half up, so 12.5 gives
            // IntOffset(13, 0), and it throws for NaN.
            val v = ((target as Animatable<*, *>).value as Number).toFloat()
            IntOffset(v.roundToInt(), 0)
        }
        1 -> {
            val tag = p as String
            @Suppress("UNCHECKED_CAST")
            val tags = target as SnapshotStateList<String>
            // Toggles membership: with tags [a], passing a leaves [] and passing b gives [a, b];
            // remove drops only the first equal entry.
            if (!tags.contains(tag)) {
                tags.add(tag)
            } else {
                tags.remove(tag)
            }
            Unit
        }
        2 -> {
            val scope = p as LazyListScope
            // The fixed three-entry list supplies the item count and is shared with the key
            // factory and the item content, so all three see the same entries.
            val list = listOf(0, 1, 2)
            scope.items(
                list.size,
                null,
                ListItemKey(list, 5),
                composableLambdaInstance(802480018, true, ShuffledTodoItemsContent(list, target as BackdropState))
            )
            Unit
        }
        3 -> {
            // toInt truncates toward zero instead of rounding as kind 0 does, so 7.9 gives
            // IntOffset(0, 7) and -7.9 gives IntOffset(0, -7).
            val v = (target as MutableFloatState).floatValue.toInt()
            IntOffset(0, v)
        }
        4 -> {
            val q = p as String
            val vm = target as SearchViewModel
            vm.query.value = q
            Unit
        }
        5 -> {
            (target as McpServer).activeStreams.remove("_GET_stream")
            Unit
        }
        6 -> DisposableCleanup(target as View, 1)
        7 -> {
            (target as ProgressHolder).done = true
            Unit
        }
        8 -> {
            // An element that is the collection itself prints as a placeholder instead of
            // recursing into its own toString, and a null element prints as null.
            if (p === target) "(this Collection)" else p.toString()
        }
        9 -> {
            val entry = p as Map.Entry<*, *>
            val m = target as Map<*, *>
            val k = entry.key
            // The same self-reference guard is applied to the key and the value separately, so
            // entry a to 1 gives a=1 and a value that is the map gives a=(this Map).
            val keyStr = if (k === m) "(this Map)" else k.toString()
            val sb = StringBuilder().append(keyStr).append('=')
            val v = entry.value
            sb.append(if (v === m) "(this Map)" else v.toString()).toString()
        }
        10 -> {
            val sb = p as ClassSerialDescriptorBuilder
            // Element order fixes type at index 0 and value at index 1; the value's serial name
            // embeds the base class's simple name, and a class without one puts null into the
            // name.
            sb.element("type", String.serializer().descriptor)
            val name = "kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).baseClass.simpleName + ">"
            val valueDescriptor = buildSerialDescriptor(name, SerialKind.CONTEXTUAL)
            sb.element("value", valueDescriptor)
            sb.annotations = (target as PolymorphicSerializer<*>)._annotations
            Unit
        }
        11 -> {
            val item = p as Any
            (target as SaveableStateHolder).removeState(item)
            Unit
        }
        12 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // Only annotations are copied and no elements are added.
            val annotations = (target as ObjectSerializer<*>)._annotations
            builder.annotations = annotations
            Unit
        }
        13 -> {
            val index = p as Int
            val d = target as SerialDescriptor
            // Element id whose descriptor is named kotlin.Int yields id: kotlin.Int.
            d.getElementName(index) + ": " + d.getElementDescriptor(index).serialName
        }
        14 -> {
            val sb = p as ClassSerialDescriptorBuilder
            val holder = target as TripleSerializer<*, *, *>
            sb.element("first", holder.aSerializer.descriptor)
            sb.element("second", holder.bSerializer.descriptor)
            sb.element("third", holder.cSerializer.descriptor)
            Unit
        }
        15 -> {
            val other = p as Route
            val me = target as Route
            val token1 = other.token
            val token2 = me.token
            // Routes compare equal whenever their tokens are equal under ==, whatever their other
            // fields hold.
            token1 == token2
        }
        16 -> {
            val key = p
            @Suppress("UNCHECKED_CAST")
            val map = target as SnapshotStateMap<Any?, Any?>
            map.remove(key)
            Unit
        }
        17 -> {
            val byte = p as Byte
            // A byte found in either set is copied through as a character, and every other byte
            // becomes a percent escape.
            val isUnreserved = byte in Unreserved.alphabet
            val isHexTail = byte in Unreserved.extraChars
            val sb = target as StringBuilder
            if (!isUnreserved && !isHexTail) {
                // Percent-encode the byte as two upper-case hex digits
                val i = (byte.toInt() and 0xff) shr 4
                // Nibbles 0 to 9 map to '0'..'9', and 10 to 15 map to 'A'..'F' by offsetting from
                // 'A' and subtracting 10.
                val hiHex = if (i in 0..9) {
                    (i + '0'.code)
                } else {
                    (i + 'A'.code) - 10
                }.toChar()
                val lo = byte.toInt() and 0xf
                val loHex = if (lo in 0..9) {
                    (lo + '0'.code)
                } else {
                    (lo + 'A'.code) - 10
                }.toChar()
                val chars = charArrayOf('%', hiHex, loHex)
                sb.append(String(chars))
            } else {
                val ch = byte.toInt().toChar()
                sb.append(ch)
            }
            Unit
        }
        18 -> {
            val elem = p as JsonElement
            val writer = target as AbstractJsonTreeEncoder
            // The element is stored under the tag on top of the stack, so at least one tag must
            // already be pushed; last() throws on an empty stack.
            val current = writer.tagStack.last()
            writer.putElement(current, elem)
            Unit
        }
        19 -> {
            val value = p as JsonElement
            @Suppress("UNCHECKED_CAST")
            val ref = target as Ref.ObjectRef<JsonElement>
            // Each call overwrites the captured element, so the ref ends up holding the last one.
            ref.element = value
            Unit
        }
        20 -> {
            val index = p as Int
            target as ItemRangeSource
            ItemRange(target, index)
        }
        21 -> {
            val cause = p as Throwable?
            if (cause != null) {
                // Runs only for a non-null cause; getCompleted throws if the deferred has not
                // completed or completed with an exception.
                val handle = (target as JobHolder).deferred.getCompleted() as Handle
                handle.dispose()
            }
            Unit
        }
        22 -> {
            val value = p
            val holder = target as ValueStateHolder
            holder.state.value = value
            Unit
        }
        23 -> {
            val offset = p as Offset
            val menu = target as ContextMenuState
            // Kinds 23 to 28 pass target and argument to a library function and return its result
            // unchanged.
            ContextMenuGesturesKt.a(menu, offset)
        }
        24 -> {
            val index = p as Int
            target as StaggeredGridItemSpan
            LazyStaggeredGridIntervalContent.f(target, index)
        }
        25 -> {
            val density = p as Float
            val state = target as LazyStaggeredGridState
            LazyStaggeredGridState.c(state, density)
        }
        26 -> {
            val effectScope = p as DisposableEffectScope
            val provider = target as BasicTextContextMenuProvider
            BasicTextContextMenuProviderKt.c(provider, effectScope)
        }
        27 -> {
            val ref = p as MovableContentStateReference
            val table = target as SlotTable
            SlotTable.g(table, ref)
        }
        28 -> {
            val removed = p
            val observer1 = target as SnapshotStateObserver
            SnapshotStateObserver.c(observer1, removed)
        }
        else -> {
            // Reached by kind 29 from the secondary constructor and by any kind outside 0 to 28.
            @Suppress("UNCHECKED_CAST")
            val action = target as () -> Any?
            action.invoke()
        }
    }
}
