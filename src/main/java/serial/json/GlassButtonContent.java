/*
 * Returns the shared GlassButtonContentSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class GlassButtonContent {
    public final KSerializer serializer() {
        return GlassButtonContentSerializer.INSTANCE;
    }
}
