/*
 * Returns the shared SettingsSection instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class PressScaleCallback {
    public final KSerializer serializer() {
        return SettingsSection.INSTANCE;
    }
}
