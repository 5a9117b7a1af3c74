/*
 * Returns the shared RpcEventSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcEventCompanion {
    public final KSerializer serializer() {
        return RpcEventSerializer.INSTANCE;
    }
}
