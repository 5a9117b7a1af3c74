/*
 * Returns the shared RpcDescriptorSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcDescriptorCompanion {
    public final KSerializer serializer() {
        return RpcDescriptorSerializer.INSTANCE;
    }
}
