/*
 * Returns the shared RpcTicketSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcTicketCompanion {
    public final KSerializer serializer() {
        return RpcTicketSerializer.INSTANCE;
    }
}
