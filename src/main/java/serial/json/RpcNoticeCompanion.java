/*
 * Returns the shared RpcNoticeSerializer instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class RpcNoticeCompanion {
    public final KSerializer serializer() {
        return RpcNoticeSerializer.INSTANCE;
    }
}
