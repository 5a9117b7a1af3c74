/*
 * Lazily builds a log line about a notification. Kind 0 picks the received prefix, kind 1 the
 * no-handler prefix, and any other value the error prefix. Each prefix is passed with the
 * notification's message to h.z, and that result is returned.
 */
package app.net.support;

import serial.json.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class NotificationLogMessage implements Function0 {

    /**
     * Any value other than 0 or 1, negatives included, falls to the error prefix.
     */
    public final int kind;

    public final NotificationPayload notification;

    public NotificationLogMessage(NotificationPayload notification, int kind) {
        this.kind = kind;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return androidx.compose.foundation.text.selection.h.z("Received notification: ", notification.message);
            }
            case 1: {
                return androidx.compose.foundation.text.selection.h.z("No handler found for notification: ", notification.message);
            }
            default: {
                return androidx.compose.foundation.text.selection.h.z("Error handling notification: ", notification.message);
            }
        }
    }
}
