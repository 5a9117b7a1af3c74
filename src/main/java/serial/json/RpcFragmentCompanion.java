/*
 * Returns the shared RpcFragmentSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcFragmentCompanion {
    public final KSerializer serializer() {
        return RpcFragmentSerializer.INSTANCE;
    }
}
