/*
 * Holds one extraction result; every property has a default, so decoding JSON that lacks any key
 * still succeeds, leaving items empty.
 */
package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

@Serializable
data class ExtractionResult(
    val title: String? = null,
    val category: String? = null,
    val displayContent: String? = null,
    val items: List<ExtractedItem> = emptyList()
) {
    /**
     * Calling with only a list sets category to "NOTES", whereas the primary constructor leaves
     * category null.
     */
    constructor(items: List<ExtractedItem>) : this(
        title = null,
        category = "NOTES",
        displayContent = null,
        items = items
    )
}
