/*
 * Returns the shared TapHandlerLambda instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class SearchFieldLambda {
    public final KSerializer serializer() {
        return TapHandlerLambda.INSTANCE;
    }
}
