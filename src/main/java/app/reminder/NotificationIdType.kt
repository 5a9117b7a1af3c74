package app.reminder

/**
 * Kinds of posted notification ids; [base] is added to the todo's hash. REMINDER has the same base
 * as ReminderIdType.REMINDER, so the posted reminder and its cancel use one id.
 */
enum class NotificationIdType(val base: Int) {
    REMINDER(3_000_000),
}
