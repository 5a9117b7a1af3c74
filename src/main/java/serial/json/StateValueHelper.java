/*
 * Returns the shared ItemContentLambda instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class StateValueHelper {
    public final KSerializer serializer() {
        return ItemContentLambda.INSTANCE;
    }
}
