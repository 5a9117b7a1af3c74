/*
 * Handles two kinds of callback chosen by kind: kind 0 reorders a tab list while a pointer drags,
 * and any other kind launches a SeekAnimationBlock in the scope held by itemList. The untyped
 * fields are cast according to kind, so a mismatch throws ClassCastException.
 */
package app.ui.screens

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import motion.TransitionTarget
import transition.SeekAnimationBlock
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 两参数回调，以 [kind] 区分行为。
 *
 * - kind 0：列表拖拽排序的 onDrag，跟手累加偏移，超过半个条目高度时与目标位置交换。
 *   [itemList] 为条目列表，[offsetState] 为偏移量，[selectedKeyState] 为被拖动条目的键。
 * - 其他：在 [itemList] 这一协程作用域中启动对 SeekableTransitionState 的 seek 任务。
 */
class ReorderDragHandler(
    val itemList: Any?,
    val itemHeightPx: Float,
    val offsetState: Any?,
    val selectedKeyState: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val change = p1 as PointerInputChange
            val drag = p2 as Offset
            change.consume()
            val offset = offsetState as MutableState<Float>
            offset.value += drag.y
            val items = itemList as SnapshotStateList<TabItem>
            val index = items.indexOfFirst { it.tabId == (selectedKeyState as MutableState<String?>).value }
            // If the selected key is absent, the drag offset still accumulates but no item moves.
            if (index != -1) {
                val delta = (offset.value / itemHeightPx).roundToInt()
                val target = (delta + index).coerceIn(0, items.lastIndex)
                // Example with height 100, five items and index 2: offset 160 rounds to delta 2
                // and target 4, so the item moves and the offset drops to -40, relative to its new
                // slot; offset 50 gives target 3 but fails the strict half-height test.
                if (target != index && abs(offset.value) > itemHeightPx / 2) {
                    items.add(target, items.removeAt(index))
                    offset.value -= (target - index) * itemHeightPx
                }
            }
            Unit
        }
        else -> {
            val velocity = p1 as Float
            val transitionState = offsetState as SeekableTransitionState<*>
            val target = selectedKeyState as TransitionTarget
            (itemList as CoroutineScope).launch(
                block = SeekAnimationBlock(velocity, itemHeightPx, transitionState, target)
            )
            Unit
        }
    }
}
