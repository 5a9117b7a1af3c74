/*
 * Returns the shared DialogContentSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class DialogContent {
    public final KSerializer serializer() {
        return DialogContentSerializer.INSTANCE;
    }
}
