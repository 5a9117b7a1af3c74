package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

/**
 * One entry of "items" in the AI's JSON answer. type is the card type (TICKET / BOOKING / VOUCHER /
 * SILENT_SCHEDULE / SILENT_TODO / NOTE, blank when the AI gives none) and category its Chinese
 * category; the number fields let the analyzer guess a missing type. The typed fields of a card
 * (TypedData) are read from the item's own JSON.
 */
@Serializable
data class ExtractedItem(
    val type: String = "",
    val category: String? = null,
    val tags: List<String> = emptyList(),
    val displayFields: List<DisplayField> = emptyList(),
    val title: String? = null,
    val content: String? = null,
    val location: String? = null,
    val date: String? = null,
    val time: String? = null,
    val voucherCode: String? = null,
    val shopName: String? = null,
    val bookingCd: String? = null,
    val mealNumber: String? = null,
    val queueNumber: String? = null,
    val examNumber: String? = null,
    val bookingNumber: String? = null,
    val startTime: String? = null,
    val dueTime: String? = null
)
