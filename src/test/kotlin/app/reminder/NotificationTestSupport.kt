/*
 * Helpers shared by the reminder tests. They read what Robolectric's NotificationManager shadow
 * holds, pick a notification's actions by title, write the accepted-agreement preferences, and
 * poll for background work.
 */
package app.reminder

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Waits for work the app runs on its IO scopes, letting the main looper run meanwhile. */
internal fun waitUntil(what: String, condition: suspend () -> Boolean) {
    // The deadline is ten seconds, in nanoseconds; after it the wait fails with the given name.
    val deadline = System.nanoTime() + 10_000_000_000L
    // The condition is checked before any idling, so a condition that is already true returns at
    // once without running the looper.
    while (!kotlinx.coroutines.runBlocking { condition() }) {
        check(System.nanoTime() < deadline) { "timed out waiting for $what" }
        // Idling runs pending main-looper tasks such as broadcasts, and the 20 ms sleep gives the
        // IO threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

internal fun postedNotifications(context: Context): List<Notification> =
    shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

internal fun Notification.actionTitles(): List<String> = actions.orEmpty().map { it.title.toString() }

/** What the agreement dialog stores once the user accepts (AgreementStore's keys). */
internal fun acceptAgreement(context: Context) {
    // commit writes synchronously, so the preferences are in place before the helper returns.
    context.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE).edit()
        .putBoolean("is_agreed", true)
        .putString("user_agreement_version", "2026-03-23")
        .putString("privacy_policy_version", "2026-03-23")
        .commit()
}

internal fun postedWithTitle(context: Context, title: String, text: String? = null): Notification? =
    postedNotifications(context).singleOrNull {
        // singleOrNull returns null both when nothing matches and when more than one notification
        // matches.
        it.extras.getString("android.title") == title && (text == null || it.extras.getString("android.text") == text)
    }

internal fun Notification.action(title: String): android.app.PendingIntent =
    actions.single { it.title.toString() == title }.actionIntent
