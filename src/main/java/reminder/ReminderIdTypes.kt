package reminder

/** The id kinds requestCode takes, under the names NotificationFactory uses. */
typealias AnalyzerCompanion = app.reminder.NotificationIdType

typealias ArgsContentLambda = app.reminder.ReminderIdType
