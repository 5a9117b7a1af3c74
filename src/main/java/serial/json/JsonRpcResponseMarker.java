/*
 * Response marker interface serialized with JsonRpcResponseMarkerSerializer through its companion.
 */
package serial.json;

@serial.annotation.Serializable(with = JsonRpcResponseMarkerSerializer.class)
public interface JsonRpcResponseMarker {
    public static final JsonRpcResponseMarkerCompanion Companion = JsonRpcResponseMarkerCompanion.INSTANCE;
}
