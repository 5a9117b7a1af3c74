package serial.json;

/**
 * Serialized with CardSection, which Companion.serializer() also returns.
 */
@serial.annotation.Serializable(with = CardSection.class)
public interface JsonRpcEmptyMarker {
    public static final TodoItemUpdateLambda Companion = TodoItemUpdateLambda.INSTANCE;
}
