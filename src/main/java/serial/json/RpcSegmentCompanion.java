/*
 * Companion whose serializer comes from RpcSegment.cachedSerializer, read through its Lazy value.
 */
package serial.json;

import app.common.Lazy;

import kotlinx.serialization.KSerializer;

public final class RpcSegmentCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RpcSegment.cachedSerializer).getValue();
    }
}
