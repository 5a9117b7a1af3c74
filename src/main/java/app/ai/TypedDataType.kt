package app.ai

import com.mt.pronto.data.model.SubItemType

/**
 * The analyzer picks the typed data of a sub-item by its card type, which is a SubItemType.
 */
typealias TypedDataType = SubItemType

fun SubItemType.Companion.fromString(name: String): SubItemType = fromName(name)
