/*
 * Singleton companion for JsonRpcEmptyMarker; serializer() returns the shared CardSection
 * instance.
 */
package serial.json;

import kotlinx.serialization.KSerializer;

public final class TodoItemUpdateLambda {
    public static final TodoItemUpdateLambda INSTANCE = new TodoItemUpdateLambda();

    public final KSerializer serializer() {
        return CardSection.INSTANCE;
    }
}
