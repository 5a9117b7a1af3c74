package app.reminder

/** The reminder scheduler and its notification helpers (reminder/AdvancedSettingsContentLambda.kt). */
typealias NotificationFactory = reminder.AdvancedSettingsContentLambda

/** The expired-reminder callback (reminder/AnalyzeContentContinuation.kt). */
typealias NotificationCallback = reminder.AnalyzeContentContinuation
