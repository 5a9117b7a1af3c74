/*
 * Singleton companion whose serializer() always returns the shared JsonRpcRequestMarkerSerializer
 * instance, matching the annotation.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class JsonRpcRequestMarkerCompanion {
    public static final JsonRpcRequestMarkerCompanion INSTANCE = new JsonRpcRequestMarkerCompanion();

    public final KSerializer serializer() {
        return JsonRpcRequestMarkerSerializer.INSTANCE;
    }
}
