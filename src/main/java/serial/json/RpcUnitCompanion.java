/*
 * Returns the shared RpcUnitSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcUnitCompanion {
    public final KSerializer serializer() {
        return RpcUnitSerializer.INSTANCE;
    }
}
