/*
 * Interface wrapping one string value, serialized with JsonRpcStringValueSerializer via its
 * companion.
 */
package serial.json;

@serial.annotation.Serializable(with = JsonRpcStringValueSerializer.class)
public interface JsonRpcStringValue {
    public static final JsonRpcStringValueCompanion Companion = JsonRpcStringValueCompanion.INSTANCE;

    String getValue();
}
