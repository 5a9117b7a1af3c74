/*
 * Returns the shared ItemModel instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class OpenBatterySettingsAction {
    public final KSerializer serializer() {
        return ItemModel.INSTANCE;
    }
}
