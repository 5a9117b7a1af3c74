/*
 * Returns the shared RpcBlockSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcBlockCompanion {
    public final KSerializer serializer() {
        return RpcBlockSerializer.INSTANCE;
    }
}
