package ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Several unrelated two-argument callbacks behind one [Function2]; [kind] selects
 * which one runs, [first] and [second] hold its captured values.
 */
class MultiLambda(
val kind: Int,
val first: Any?,
val second: Any?,
) : Function2<Any?, Any?, Any?> {

/**
 * Every cast is unchecked against kind, so arguments of the wrong type for the chosen kind throw
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
// Kind 0 forwards a drag offset to the tabs state, using the pointer scope's size.
0 -> {
    p1 as PointerInputChange
    val offset = p2 as Offset
    val state = first as LiquidTabsState
    state.onDrag(state, (second as PointerInputScope).size, offset)
    Unit
}
else -> throw IllegalArgumentException("kind $kind: in MultiLambdaLibraryParts.kt")
}
}
