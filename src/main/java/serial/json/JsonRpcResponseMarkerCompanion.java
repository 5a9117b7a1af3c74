/*
 * Singleton companion whose serializer() always returns the shared JsonRpcResponseMarkerSerializer
 * instance, matching the annotation.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class JsonRpcResponseMarkerCompanion {
    public static final JsonRpcResponseMarkerCompanion INSTANCE = new JsonRpcResponseMarkerCompanion();

    public final KSerializer serializer() {
        return JsonRpcResponseMarkerSerializer.INSTANCE;
    }
}
