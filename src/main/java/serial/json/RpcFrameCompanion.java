/*
 * Returns the shared RpcFrameSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcFrameCompanion {
    public final KSerializer serializer() {
        return RpcFrameSerializer.INSTANCE;
    }
}
