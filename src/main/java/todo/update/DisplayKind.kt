package todo.update

/**
 * What a live-update notification shows, with the small icon of the matching todo category.
 */
enum class DisplayKind(val icon: Int) {
    DELIVERY(2131034204),
    DINING(2131034206),
    QUEUE(2131034213),
    COUPON(2131034202),
    TICKET(2131034216),
    BOOKING(2131034200),
    SCHEDULE(2131034220),
    TODO(2131034222),
    NOTES(2131034211),
}
