/*
 * Singleton companion whose serializer() always returns the shared JsonRpcStringValueSerializer
 * instance for string ids.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class JsonRpcStringValueCompanion {
    public static final JsonRpcStringValueCompanion INSTANCE = new JsonRpcStringValueCompanion();

    public final KSerializer serializer() {
        return JsonRpcStringValueSerializer.INSTANCE;
    }
}
