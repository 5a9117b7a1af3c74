/*
 * Returns the shared RpcParcelSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcParcelCompanion {
    public final KSerializer serializer() {
        return RpcParcelSerializer.INSTANCE;
    }
}
