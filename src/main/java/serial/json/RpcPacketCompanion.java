/*
 * Returns the shared RpcPacketSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcPacketCompanion {
    public final KSerializer serializer() {
        return RpcPacketSerializer.INSTANCE;
    }
}
