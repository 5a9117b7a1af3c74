/*
 * Returns the shared RpcItemSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcItemCompanion {
    public final KSerializer serializer() {
        return RpcItemSerializer.INSTANCE;
    }
}
