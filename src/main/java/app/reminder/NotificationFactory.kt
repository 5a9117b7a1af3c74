package app.reminder

/** The expired-reminder callback (reminder/AnalyzeContentContinuation.kt). */
typealias NotificationCallback = reminder.AnalyzeContentContinuation
