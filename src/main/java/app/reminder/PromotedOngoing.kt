package app.reminder

import androidx.core.app.NotificationCompat

/** Asks for the ongoing notification to be shown as a promoted Live Update (实时动态). */
internal fun NotificationCompat.Builder.f(): NotificationCompat.Builder = setRequestPromotedOngoing(true)
