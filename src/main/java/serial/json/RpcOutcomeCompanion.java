/*
 * Returns the shared RpcOutcomeSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcOutcomeCompanion {
    public final KSerializer serializer() {
        return RpcOutcomeSerializer.INSTANCE;
    }
}
