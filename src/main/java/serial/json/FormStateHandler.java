/*
 * Returns the shared NavBackStackEntry instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class FormStateHandler {
    public final KSerializer serializer() {
        return NavBackStackEntry.INSTANCE;
    }
}
