package com.mt.pronto.data.repository.ai

import kotlinx.serialization.Serializable

/**
 * One entry of "items" in the AI's JSON answer. type is the card type (TICKET / BOOKING / VOUCHER /
 * SILENT_SCHEDULE / SILENT_TODO / NOTE, blank when the AI gives none) and category its Chinese
 * category; the other fields are filled only where the content has them.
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
    val note: String? = null,
    val remark: String? = null,
    val status: String? = null,
    // 取餐 / 排队 / 考试 / 票券
    val shopName: String? = null,
    val mealNumber: String? = null,
    val orderCode: String? = null,
    val pickupTime: String? = null,
    val seat: String? = null,
    val queueNumber: String? = null,
    val rank: String? = null,
    val queueAheadCount: String? = null,
    val numberOfPeople: String? = null,
    val tableNumber: String? = null,
    val callingNumber: String? = null,
    val examNumber: String? = null,
    val room: String? = null,
    val ticketTitle: String? = null,
    val ticketTime: String? = null,
    val ticketLocation: String? = null,
    val ticketCode: String? = null,
    val ticketInstructions: String? = null,
    // 预约
    val bookingCd: String? = null,
    val bookingNumber: String? = null,
    val startTime: String? = null,
    val dueTime: String? = null,
    val bookingLocation: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val bookingStatus: String? = null,
    // 快递 / 卡证 / 凭证
    val voucherCode: String? = null,
    val voucherShopName: String? = null,
    val productName: String? = null,
    val pickupCode: String? = null,
    val itemName: String? = null,
    val trackingNumber: String? = null,
    val courierCompany: String? = null,
    val pickupLocation: String? = null,
    val voucherQueueNumber: String? = null,
    val voucherStatus: String? = null,
    val voucherPickupTime: String? = null,
    val cardNumber: String? = null,
    val validUntil: String? = null,
    val voucherCallingNumber: String? = null,
    val cardHolder: String? = null,
    val voucherRoom: String? = null,
    val productType: String? = null,
    // 日程 / 成绩
    val activity: String? = null,
    val scheduleCd: String? = null,
    val scheduleLocation: String? = null,
    val scheduleSeat: String? = null,
    val scheduleDate: String? = null,
    val grade: String? = null,
    val paperType: String? = null,
    val score: String? = null,
    val classRank: String? = null
)
