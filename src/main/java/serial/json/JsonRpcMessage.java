/*
 * Message interface exposing an id and an error, serialized with HeaderItem.
 */
package serial.json;

@serial.annotation.Serializable(with = HeaderItem.class)
public interface JsonRpcMessage {
    public static final LoginHeaderLambda Companion = LoginHeaderLambda.INSTANCE;

    JsonRpcStringValue getId();

    ComposeSpacerLambda getError();
}
