/*
 * One callable with two behaviours, chosen by kind and fixed by the constructor used. Kind 0 fills
 * a lazy list with one group item per entry, followed by a single add item. Kind 1 is a draw
 * callback that draws the content and then, when a predicate returns true, draws an image over it.
 * The untyped items and secondary fields hold either the group list and click handler or the image
 * and colour filter, and invoke casts them back.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.mt.pronto.data.model.TodoItem

class GroupChipsContent private constructor(
    val kind: Int,
    val onClick: Function0<*>,
    val enabled: Boolean,
    val items: Any?,
    val secondary: Any?,
) : Function1<Any?, Any?> {
    constructor(
        groups: List<*>,
        enabled: Boolean,
        onGroupClick: Function1<*, *>,
        onClickAdd: Function0<*>,
    ) : this(
        kind = 0,
        onClick = onClickAdd,
        enabled = enabled,
        items = groups,
        secondary = onGroupClick,
    )

    constructor(
        onClick: Function0<*>,
        enabled: Boolean,
        image: ImageBitmap,
        colorFilter: ColorFilter,
    ) : this(
        kind = 1,
        onClick = onClick,
        enabled = enabled,
        items = image,
        secondary = colorFilter,
    )

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyListScope
            val groups = items as List<*>
            val onGroupClick = secondary as Function1<*, *>
            // Indices run from 0 until groups.size, so an empty list still produces the trailing
            // add item.
            scope.items(
                count = groups.size,
                itemContent = { index -> @Suppress("UNCHECKED_CAST") GroupSectionItemContent(groups as List<TodoItem>, enabled, onGroupClick as (TodoItem) -> Unit, index) },
            )
            val onClickAdd = onClick
            scope.item(
                content = { GroupSectionItem(enabled) { onClickAdd() } },
            )
            Unit
        }

        else -> {
            val scope = p1 as ContentDrawScope
            val image = items as ImageBitmap
            val colorFilter = secondary as ColorFilter
            // The selection handle: drawn over the content when shown, mirrored for the left one.
            scope.drawContent()
            // onClick acts as a predicate here; only a literal true draws the image, so false or
            // null skips it.
            if (onClick() == true) {
                // scale(-1f, 1f) pivots on the draw area's centre by default, so the image flips
                // horizontally within the same bounds.
                if (enabled) scope.scale(-1f, 1f) { drawImage(image, colorFilter = colorFilter) } else scope.drawImage(image, colorFilter = colorFilter)
            }
            Unit
        }
    }
}
