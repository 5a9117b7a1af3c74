/*
 * Returns the shared DateHeaderUpdateSerializer instance as the KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class DateHeaderUpdate {
    public final KSerializer serializer() {
        return DateHeaderUpdateSerializer.INSTANCE;
    }
}
