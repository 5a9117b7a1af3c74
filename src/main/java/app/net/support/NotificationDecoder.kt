package app.net.support

import N2.K1_2
import N2.R1_2
import N2.X2_2

class NotificationDecoder(
    private val onNotification: (X2_2) -> Unit
) : suspend (K1_2) -> Unit {
    override suspend fun invoke(notification: K1_2) {
        // Convert the notification by round-tripping it through a JSON element
        val element = R1_2.a().encodeToJsonElement(
            K1_2.serializer(),
            notification
        )
        // If the element does not fit X2_2, decoding throws and onNotification is not called.
        val message = R1_2.a().decodeFromJsonElement(X2_2.serializer(), element)
        onNotification(message)
    }
}
