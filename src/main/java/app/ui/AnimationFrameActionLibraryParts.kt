/*
 * Holds a two-argument callback whose behaviour is picked by an integer kind, with the captured
 * target cast differently for each kind. Kind 1 is a fold step that counts coroutine context
 * elements while checking that a flow emits from its collecting coroutine; kind 2 launches drag
 * handling for a pointer change; 4 and 5 run or skip a composable body. Kinds 6 and 7 forward to
 * snapshot-observer and paragraph helpers, 8 and 9 find the next delimiter in a character
 * sequence, and 10 and the last add values to a builder under a name.
 */
package app.ui

// Kinds of AnimationFrameAction that do not build, kept out of the build:
// 1 (kotlinx-coroutines' flow context check), 2 (ui.glass.DragState / DragChangeJob, defined
// nowhere), 4 and 5 (Compose composable-lambda bodies on R8 names), 6 and 7 (SnapshotStateObserver
// and AndroidParagraph internals), 8 and 9 (kotlin-stdlib's delimiter search) and 10 and the last
// (Ktor header builders on R8 names).

import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.util.lerp
import com.mt.pronto.data.repository.ai.DisplayField
import kotlinx.coroutines.launch
import ui.glass.DragChangeJob
import ui.glass.DragState
import ui.glass.LiquidTabsState
import java.util.Locale
import kotlin.coroutines.CoroutineContext

private class AnimationFrameActionLibraryParts(val target: Any, val kind: Int) {
    fun invoke(input1: Any?, input2: Any?): Any? {
        // Each kind casts target and both inputs to its own types, so a kind paired with the wrong
        // objects throws ClassCastException.
        return when (kind) {
            1 -> {
                // input1 is the running count and input2 one element of the emitting context; the
                // count returned here is passed to the next step of the fold.
                var count = input1 as Int
                val element = input2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as H4.z_2).e[key]
                // For this key, the element is accepted only if walking its parent chain reaches
                // the collector's own entry.
                if (key === D4.h0_2.d) {
                    val collectJob = collectElement as D4.i0_2?
                    var emissionJob = element as D4.i0_2?
                    // Walk up through scope coroutines until the collecting job or another job is reached
                    while (emissionJob != null) {
                        // The walk stops at the collector's entry or at the first element that is
                        // not an I4.s, and runs off to null when the chain ends.
                        if (emissionJob === collectJob || emissionJob !is I4.s) {
                            break
                        }
                        emissionJob = (D4.r0_2.e.get(emissionJob) as D4.m_2?)?.parent
                    }
                    // Stopping anywhere but the collector's entry means the emission came from
                    // another coroutine, and the check throws.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector has no entry and the emitter's chain ends in null, both
                    // are null, so the check passes but the count does not grow.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that is not the same object as the collector's sets the
                    // count to Int.MIN_VALUE; later increments cannot lift it to a non-negative
                    // count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            2 -> {
                val change = input1 as PointerInputChange
                val dragState = target as DragState
                // Each pointer change gets its own coroutine in the drag state's scope, and the
                // callback returns without waiting for it.
                dragState.scope.launch(block = DragChangeJob(dragState, change, null))
                Unit
            }
            4 -> {
                val composer = input1 as Composer
                val changed = input2 as Int
                // The body runs unless the low two bits of changed are 2 and the composer agrees
                // to skip; for example changed = 2 may skip, while changed = 1 always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (target as W.j_2).b.a(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = input1 as Composer
                val changed = input2 as Int
                // Same skip rule as kind 4, but invokes the composable returned by c().
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (target as W.d_2).c().invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val set = input1 as Set<Any>
                val snapshot = input2 as Snapshot
                SnapshotStateObserver.b(target as SnapshotStateObserver, set, snapshot)
            }
            7 -> {
                val rectF = input1 as RectF
                val rectF2 = input2 as RectF
                AndroidParagraph.a(target as TextInclusionStrategy, rectF, rectF2)
            }
            8 -> {
                val sequence = input1 as CharSequence
                val startIndex = input2 as Int
                // Kind 8 looks for any of the target characters from startIndex, case-sensitively,
                // and returns (index, 1), or null when none is found.
                val index = sequence.indexOfAny(target as CharArray, startIndex, false)
                if (index < 0) null else Pair(index, 1)
            }
            9 -> {
                val sequence = input1 as CharSequence
                var startIndex = input2 as Int
                val strings = target as List<String>
                var match: Pair<Int, String>? = null
                // One delimiter uses a plain indexOf; with several, each position tries them in
                // list order, so the first listed match wins even if a longer one also matches.
                if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex, false)
                    if (index >= 0) {
                        match = Pair(index, string)
                    }
                } else {
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    // A negative start is clamped to 0 and the range runs up to sequence.length
                    // inclusive; for example, delimiters "ab" and "a" in "xab" from 0 miss at 0
                    // and give (1, 2) at 1.
                    val indices = startIndex..sequence.length
                    val step = indices.step
                    val last = indices.last
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            val index = startIndex
                            val found = if (sequence is String) {
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            } else {
                                strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            }
                            // The scan ends after the last position of the range has been tried.
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                }
                // The match is turned into (index, delimiter length), the same shape kind 8
                // returns.
                match?.let { Pair(it.first, it.second.length) }
            }
            10 -> {
                (target as J3.c_2).w0(input1 as String, input2 as List<String>)
                Unit
            }
            else -> {
                val name = input1 as String
                val values = input2 as List<String>
                val builder: J3.c_2 = target as W1.r
                // The last kind reads the values already stored under name, where a missing entry
                // counts as none.
                val list = (builder.d as Map<String, List<String>>)[name]

                val existing = if (list != null) list.toSet() else emptySet()
                val missing = ArrayList<String>()

                // Only values not yet stored are passed on, and repeats within values are kept;
                // for example stored [a] with values [a, b, b] calls w0(name, [b, b]).
                for (element in values) {
                    if (!existing.contains(element)) {
                        missing.add(element)
                    }
                }
                builder.w0(name, missing)
                Unit
            }
        }
    }
}
