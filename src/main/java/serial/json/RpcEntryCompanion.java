/*
 * Returns the shared RpcEntrySerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcEntryCompanion {
    public final KSerializer serializer() {
        return RpcEntrySerializer.INSTANCE;
    }
}
