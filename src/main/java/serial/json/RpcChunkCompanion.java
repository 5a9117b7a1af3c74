/*
 * Returns the shared RpcChunkSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcChunkCompanion {
    public final KSerializer serializer() {
        return RpcChunkSerializer.INSTANCE;
    }
}
