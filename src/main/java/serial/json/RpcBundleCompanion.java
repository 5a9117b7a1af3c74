/*
 * Companion whose serializer comes from RpcBundle.cachedSerializer, read through its Lazy value.
 */
package serial.json;

import app.common.Lazy;

import kotlinx.serialization.KSerializer;

public final class RpcBundleCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RpcBundle.cachedSerializer).getValue();
    }
}
