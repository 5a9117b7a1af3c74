package app.ui.detail

/** How a voucher is redeemed; the detail groups voucher sub-items by it (取餐码, 取件码, 券码). */
enum class FulfillmentType {
    PICKUP,
    DELIVERY,
    OTHER
}
