package app.todo.ui

import actions.TodoActions
import android.content.Context
import android.os.Parcel
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import chain.ChainTerminator
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import coroutines.TrackedHandle
import encoding.ByteAppenderLambda
import iobuffer.ByteQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locking.LockSession
import locking.SimpleLock
import logging.LogEntryBuilder
import logutil.LazyMessages
import observers.LifecycleStateHolder
import observers.ObserverLambda
import ordered.ElementLinks
import ordered.LinkedOrderedSet
import persistent.LinkMap
import registry.KeyedRegistry
import registry.ListenerRegistry
import rendering.EncodingMode
import rendering.ParameterRenderer
import screens.ActionsSection
import screens.CategoryFormDetails
import screens.CategoryFormItems
import screens.CategoryFormLambda
import screens.CategoryFormSection
import app.ui.screens.DayGroup
import screens.ErrorReporter
import screens.ListScreenItems
import screens.ObserverDisposable
import screens.SectionLambda
import screens.StateSection
import app.ui.screens.TodoUpdateTask
import textcodec.EncoderChunks
import urlcodec.NameValuePair
import urlcodec.UrlEncoding
import viewmodels.ListViewModel
import viewmodels.TodoSelectionViewModel

/**
 * One [Function1] shared by many callbacks: [switchId] selects the behaviour,
 * [first] and [second] hold the values it captured.
 */
public class SwitchLambda(
    @JvmField val switchId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts first, second and p1 to the types that branch expects, so building an
     * instance with values that do not match its switchId makes the call throw ClassCastException.
     * Branches that only cause side effects return Unit; the others return whatever their delegate
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            // Stops a runnable that was posted to the scheduler's handler and has not run yet;
            // removeCallbacks does nothing if it is not queued.
            0 -> {
                (first as HandlerScheduler).handler.removeCallbacks(second as Runnable)
                Unit
            }
            1 -> {
                // Items are added in the order the list shows them: a fixed first item, three
                // sections that each capture the same category and change callback, then a fixed
                // last item.
                val scope = p1 as LazyListScope
                scope.item(content = CategoryFormItems.firstItem)
                val category = first as TodoCategory
                val onChange = second as (Any?) -> Any?
                scope.item(content = composableLambdaInstance(-1357244434, true, CategoryFormSection(category, onChange)))
                scope.item(content = composableLambdaInstance(1280614605, true, CategoryFormDetails(category, onChange)))
                scope.item(content = composableLambdaInstance(-376493652, true, CategoryFormLambda(2, category, onChange)))
                scope.item(content = CategoryFormItems.lastItem)
                Unit
            }
            2 -> {
                // A long press only starts selection when the captured flag is false; it turns on
                // selection mode and replaces any earlier selection with this one id. When the
                // flag is already true nothing changes.
                val todo = p1 as TodoItem
                if (!(second as State<Boolean>).value) {
                    val todoId = todo.id
                    val viewModel = first as TodoSelectionViewModel
                    viewModel.isSelectionMode.value = true
                    viewModel.selectedIds.value = setOf(todoId)
                }
                Unit
            }
            3 -> {
                // All middle sections share the same state object and view model, added between
                // fixed first and last items in display order.
                val scope = p1 as LazyListScope
                scope.item(content = ListScreenItems.firstItem)
                val state = first as State<*>
                scope.item(content = composableLambdaInstance(-115834816, true, StateSection(state, 0)))
                val viewModel = second as ListViewModel
                // SectionLambda receives the view model and state in a different order for id 2
                // than for ids 3 and 4, so keep each call's argument order as it is.
                scope.item(content = composableLambdaInstance(-1719838689, true, SectionLambda(viewModel, state, 2)))
                scope.item(content = composableLambdaInstance(971124734, true, SectionLambda(state, viewModel, 3)))
                scope.item(content = composableLambdaInstance(-632879139, true, SectionLambda(state, viewModel, 4)))
                scope.item(content = composableLambdaInstance(2058084284, true, ActionsSection(viewModel, state)))
                scope.item(content = ListScreenItems.lastItem)
                Unit
            }
            4 -> {
                val todo = p1 as TodoItem
                // The update runs in a coroutine launched in the captured scope, so invoke returns
                // before the update finishes.
                val task = TodoUpdateTask(second as TodoActions, todo, null)
                (first as CoroutineScope).launch(block = task)
                Unit
            }
            5 -> {
                val dayGroup = p1 as DayGroup
                // A day's key joins its date in milliseconds with its label, for example time 1000
                // and label A give "1000_A".
                val dayKey = "${dayGroup.date.time}_${dayGroup.label}"
                val expandedState = first as MutableState<Set<String>?>
                // A null set means no toggle has happened yet and every current day counts as
                // expanded, so the first tap collapses that day. With days 1000_A and 2000_B and a
                // null value, tapping 1000_A stores {2000_B}.
                val expandedDays: Set<String> = expandedState.value
                    ?: (second as State<List<DayGroup>>).value
                        .map { "${it.date.time}_${it.label}" }
                        .toSet()
                // Toggles the key: it is removed if present and added if absent, and a new set is
                // stored each time.
                expandedState.value = if (expandedDays.contains(dayKey)) expandedDays - dayKey else expandedDays + dayKey
                Unit
            }
            6 -> {
                // Removes key from a persistent linked ordered set and publishes the new set with
                // compare-and-set, retrying until the swap succeeds.
                val atomicRef = first as ListenerRegistry
                val key = second as TrackedHandle
                while (true) {
                    val oldState = atomicRef.state
                    var newState = oldState as LinkedOrderedSet
                    val linkMap: LinkMap = newState.links
                    // If key is not in the set, newState stays equal to oldState and the swap
                    // below writes the same object back.
                    val links = linkMap.get(key) as ElementLinks?
                    if (links != null) {
                        // Unlink the removed element from its neighbours.
                        var newLinks = linkMap.removeKey(key)
                        val end = ChainTerminator.marker
                        val previous = links.previous
                        val next = links.next
                        // Neighbours are relinked around the removed element. For A, B, C with B
                        // removed, A's next becomes C and C's previous becomes A.
                        if (previous !== end) {
                            val previousLinks = newLinks.get(previous)!! as ElementLinks
                            newLinks = newLinks.putKey(previous, ElementLinks(previousLinks.previous, next))
                        }
                        if (links.next !== end) {
                            val nextLinks = newLinks.get(next)!! as ElementLinks
                            newLinks = newLinks.putKey(next, ElementLinks(previous, nextLinks.next))
                        }
                        // First and last only change when the removed element sat at an end:
                        // removing A from A, B, C makes B the first element while C stays last.
                        val newFirst = if (links.previous !== end) newState.firstElement else next
                        val newLast = if (links.next !== end) newState.lastElement else previous
                        newState = LinkedOrderedSet(newFirst, newLast, newLinks)
                    }
                    val updater = ListenerRegistry.STATE_UPDATER
                    do {
                        // The inner loop retries the swap only while the field still holds
                        // oldState; once another thread has stored a different set, the outer loop
                        // re-reads it and repeats the removal against the new value.
                        if (updater.compareAndSet(atomicRef, oldState, newState)) return Unit
                    } while (updater.get(atomicRef) === oldState)
                }
            }
            7 -> {
                (first as KeyedRegistry).entries.remove(second as String)
                Unit
            }
            8 -> {
                val error = p1 as Throwable
                (first as (Throwable) -> Any?).invoke(error)
                (second as ErrorReporter).invoke(error)
                Unit
            }
            9 -> {
                second as LockSession
                (first as SimpleLock).unlock(null)
                Unit
            }
            10 -> {
                val index = p1 as Int
                // Only "LINK" annotations that cover the given character index are considered, and
                // just the first match is opened; with no match the index is ignored.
                val range = (first as AnnotatedString)
                    .getStringAnnotations("LINK", index, index)
                    .firstOrNull()
                if (range != null) {
                    val url = range.item
                    (second as UriHandler).openUri(url)
                }
                Unit
            }
            11 -> {
                val holder = second as LifecycleStateHolder
                val observer = ObserverLambda(holder, 0)
                // With an owner, the observer is registered on its lifecycle. Without one, the
                // holder is moved straight to the RESUMED state and updated. An owner whose
                // lifecycle is null gets neither step.
                val owner = first as LifecycleOwner?
                if (owner != null) {
                    val lifecycle: Lifecycle? = owner.lifecycle
                    if (lifecycle != null) {
                        lifecycle.addObserver(observer)
                    }
                }
                if (owner == null) {
                    holder.state = Lifecycle.Event.ON_RESUME.targetState
                    holder.update()
                }
                // The returned disposable receives the owner, the observer and the holder for
                // whoever disposes it later.
                ObserverDisposable(owner, observer, holder, 2)
            }
            12 -> {
                val entry = p1 as LogEntryBuilder
                // The message comes from evaluating the captured lambda at this point; the
                // throwable may be null.
                entry.message = LazyMessages.evaluate(first as () -> Any?)
                entry.throwable = second as Throwable?
                Unit
            }
            13 -> {
                val pair = p1 as NameValuePair
                // Builds "name=value" with the value encoded by the mode's ordinal. For name a,
                // value b and ordinal 0, the result is "a=b" if needsEncoding returns false for b.
                val builder = StringBuilder().append(pair.name).append('=')
                first as ParameterRenderer
                val ordinal = (second as EncodingMode).ordinal
                var value = pair.value
                // Ordinal 0 encodes only when needsEncoding says so, ordinal 1 always URL-encodes,
                // ordinal 2 passes UTF-8 bytes through the byte appender, and any other ordinal
                // throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        // Writes the value's UTF-8 bytes to a buffer, then hands each byte to the appender.
                        val encoded = StringBuilder()
                        val encoder = Charsets.UTF_8.newEncoder()
                        val length = value.length
                        val buffer = ByteQueue()
                        // An empty value writes no bytes, so nothing reaches the appender and the
                        // encoded text is empty.
                        if (length > 0) {
                            var index = 0
                            do {
                                // Each chunk from encodeRange is queued and the index moves on by
                                // the chunk's size; check throws IllegalStateException if that
                                // size is ever negative.
                                val bytes = EncoderChunks.encodeRange(encoder, value, index, length)
                                buffer.write(bytes, 0, bytes.size)
                                val count = bytes.size
                                check(count >= 0)
                                index += count
                            } while (index < length)
                        }
                        val appender = ByteAppenderLambda(encoded, 17)
                        // Bytes are handed to the appender one at a time in order until the queue
                        // is empty, and it writes into the encoded builder.
                        while (!buffer.exhausted()) {
                            while (!buffer.exhausted()) {
                                appender.invoke(buffer.readByte())
                            }
                        }
                        value = encoded.toString()
                    } else {
                        value = UrlEncoding.encode(value)
                    }
                } else if (UrlEncoding.needsEncoding(value)) {
                    value = UrlEncoding.encode(value)
                }
                // The returned string is the only output; nothing is written back to the pair.
                builder.append(value).toString()
            }
            14 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                // Ids 14 to 19 each pass the DisposableEffectScope and both captured values to a
                // library function and return its result unchanged.
                InfiniteTransitionKt.b(
                    first as InfiniteTransition,
                    second as InfiniteTransition.TransitionAnimationState<*, *>,
                    disposableEffectScope
                )
            }
            15 -> {
                val scope = p1 as AnimationScope<*, *>
                SuspendAnimationKt.c(first as (Any?, Any?) -> Any?, second as TwoWayConverter<*, *>, scope)
            }
            16 -> {
                val transition = second as Transition<*>
                val disposableEffectScope = p1 as DisposableEffectScope
                Transition.b(first as CoroutineScope, transition, disposableEffectScope)
            }
            17 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                TransitionKt.e(first as Transition<*>, second as Transition<*>, disposableEffectScope)
            }
            18 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                TransitionKt.h(first as Transition<*>, second as Transition<*>.DeferredAnimation<*, *>, disposableEffectScope)
            }
            19 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                TransitionKt.g(
                    first as Transition<*>,
                    second as Transition<*>.TransitionAnimationState<*, *>,
                    disposableEffectScope
                )
            }
            20 -> {
                // The offset, the captured lambda and the menu state are forwarded together; the
                // call's result is returned as-is.
                val offset = p1 as Offset
                ContextMenuAreaKt.c(first as () -> Any?, second as ContextMenuState, offset)
            }
            21 -> {
                val annotatedString = p1 as AnnotatedString
                // The copied annotated string is handed on with the captured coroutine scope and
                // clipboard.
                SelectionContainerKt.l(first as CoroutineScope, second as Clipboard, annotatedString)
            }
            22 -> {
                // The selection may be null and is passed through unchanged along with the
                // captured manager and callback.
                val selection = p1 as Selection?
                SelectionManager.b(first as SelectionManager, second as (Any?) -> Any?, selection)
            }
            23 -> {
                val scope = p1 as ContextMenuScope
                SelectionManagerKt.b(first as SelectionManager, second as ContextMenuState, scope)
            }
            24 -> {
                val scope = p1 as TextContextMenuBuilderScope?
                SelectionManager_androidKt.h(first as SelectionManager, second as Context, scope)
            }
            // Ids 25 and 26 forward the captured operations object, a string and p1 unchanged, one
            // for each changelist package.
            25 -> Operations.a(first as Operations, second as String, p1)
            26 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
                first as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
                second as String,
                p1
            )
            27 -> {
                val size = p1 as Int
                // p1 is read as an Int size and passed with the captured parcel and class loader.
                `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader, size)
            }
            28 -> {
                // The resolver, request and result callback are forwarded together and the call's
                // result is returned.
                val onResult = p1 as (Any?) -> Any?
                FontFamilyResolverImpl.c(first as FontFamilyResolverImpl, second as TypefaceRequest, onResult)
            }
            else -> {
                // Every switchId not matched above, negatives included, ends up here and stores a
                // typeface result for the captured request in the captured cache.
                val typefaceRequest = second as TypefaceRequest
                val typefaceResult = p1 as TypefaceResult
                TypefaceRequestCache.a(first as TypefaceRequestCache, typefaceRequest, typefaceResult)
            }
        }
    }
}
