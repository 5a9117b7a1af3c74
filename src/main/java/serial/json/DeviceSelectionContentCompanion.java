/*
 * Returns the shared DeviceSelectionContent instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class DeviceSelectionContentCompanion {
    public final KSerializer serializer() {
        return DeviceSelectionContent.INSTANCE;
    }
}
