/*
 * Returns the shared RpcAttachmentSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcAttachmentCompanion {
    public final KSerializer serializer() {
        return RpcAttachmentSerializer.INSTANCE;
    }
}
