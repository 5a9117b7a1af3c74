/*
 * Singleton companion whose serializer() always returns the shared JsonRpcBatchMarkerSerializer
 * instance.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class JsonRpcBatchMarkerCompanion {
    public static final JsonRpcBatchMarkerCompanion INSTANCE = new JsonRpcBatchMarkerCompanion();

    public final KSerializer serializer() {
        return JsonRpcBatchMarkerSerializer.INSTANCE;
    }
}
