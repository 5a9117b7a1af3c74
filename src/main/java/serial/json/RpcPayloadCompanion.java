/*
 * Returns the shared RpcPayloadSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcPayloadCompanion {
    public final KSerializer serializer() {
        return RpcPayloadSerializer.INSTANCE;
    }
}
