/*
 * Returns the shared ReceiveDataContentSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class ReceiveDataContent {
    public final KSerializer serializer() {
        return ReceiveDataContentSerializer.INSTANCE;
    }
}
