/*
 * Returns the shared TimeSlot instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class DialogOpener {
    public final KSerializer serializer() {
        return TimeSlot.INSTANCE;
    }
}
