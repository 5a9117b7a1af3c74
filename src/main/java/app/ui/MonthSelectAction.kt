package app.ui

import app.model.ItemList

/**
 * For kinds 0 and 1, target must be an (Int) -> Unit. For any other kind it must be an ItemList,
 * or the cast throws.
 */
class MonthSelectAction(
    private val target: Any,
    private val index: Int,
    private val kind: Int
) : () -> Any {
    // kind 0 and 1 pass an index to a callback, any other kind reads an item from a list
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (target as (Int) -> Unit).invoke(index - 1)
                return Unit
            }
            1 -> {
                (target as (Int) -> Unit).invoke(index)
                return Unit
            }
            else -> return (target as ItemList).items[index]
        }
    }
}
