package setup

import android.content.Context
import app.core.AbstractUntypedDecoder

object NotificationSetup {
    /** Creates the todo notification channels. */
    fun init(context: Context) {
        AbstractUntypedDecoder.createNotificationChannels(context)
    }
}
