/*
 * Returns the shared RpcEnvelopeSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcEnvelopeCompanion {
    public final KSerializer serializer() {
        return RpcEnvelopeSerializer.INSTANCE;
    }
}
