/*
 * Returns the shared RpcSignalSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcSignalCompanion {
    public final KSerializer serializer() {
        return RpcSignalSerializer.INSTANCE;
    }
}
