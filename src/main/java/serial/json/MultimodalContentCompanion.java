/*
 * Returns the shared MultimodalContent instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class MultimodalContentCompanion {
    public final KSerializer serializer() {
        return MultimodalContent.INSTANCE;
    }
}
