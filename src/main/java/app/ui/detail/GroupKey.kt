/*
 * Data class whose generated equality lets it serve as a grouping key.
 */
package app.ui.detail

data class GroupKey(
    val subType: String,
    val voucherType: FulfillmentType?
)
