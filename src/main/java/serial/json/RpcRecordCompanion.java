/*
 * Returns the shared RpcRecordSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcRecordCompanion {
    public final KSerializer serializer() {
        return RpcRecordSerializer.INSTANCE;
    }
}
