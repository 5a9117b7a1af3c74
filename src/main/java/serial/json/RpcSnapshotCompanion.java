/*
 * Returns the shared RpcSnapshotSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcSnapshotCompanion {
    public final KSerializer serializer() {
        return RpcSnapshotSerializer.INSTANCE;
    }
}
