/*
 * Returns the shared ContextLambda instance as this type's KSerializer.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class ContextLambdaCompanion {
    public final KSerializer serializer() {
        return ContextLambda.INSTANCE;
    }
}
