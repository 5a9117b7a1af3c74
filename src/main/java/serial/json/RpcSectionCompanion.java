/*
 * Returns the shared RpcSectionSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcSectionCompanion {
    public final KSerializer serializer() {
        return RpcSectionSerializer.INSTANCE;
    }
}
