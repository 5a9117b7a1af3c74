package app.reminder

/**
 * Kinds of a todo's notification and alarm ids; [base] is added to the todo's hash.
 * REMINDER_REQUEST is the request code of the reminder alarm's PendingIntent.
 */
enum class ReminderIdType(val base: Int) {
    PERSISTENT(1_000_000),
    LIVE_UPDATE(2_000_000),
    REMINDER(3_000_000),
    REMINDER_REQUEST(4_000_000),
}
