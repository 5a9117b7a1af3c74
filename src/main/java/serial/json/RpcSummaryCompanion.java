/*
 * Returns the shared RpcSummarySerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcSummaryCompanion {
    public final KSerializer serializer() {
        return RpcSummarySerializer.INSTANCE;
    }
}
