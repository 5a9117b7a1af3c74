/*
 * Returns the shared SendToOtherDeviceContent instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class SendToOtherDeviceContentCompanion {
    public final KSerializer serializer() {
        return SendToOtherDeviceContent.INSTANCE;
    }
}
