/*
 * Returns the shared RpcDocumentSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcDocumentCompanion {
    public final KSerializer serializer() {
        return RpcDocumentSerializer.INSTANCE;
    }
}
