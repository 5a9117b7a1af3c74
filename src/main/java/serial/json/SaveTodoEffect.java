/*
 * Returns the shared SaveTodoEffectSerializer instance as the KSerializer here.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class SaveTodoEffect {
    public final KSerializer serializer() {
        return SaveTodoEffectSerializer.INSTANCE;
    }
}
