/*
 * Returns the shared ScopeUpdateCallback instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class ScopeUpdateCallbackCompanion {
    public final KSerializer serializer() {
        return ScopeUpdateCallback.INSTANCE;
    }
}
