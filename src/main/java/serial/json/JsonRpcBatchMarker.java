/*
 * Marker interface serialized with JsonRpcBatchMarkerSerializer through its companion singleton.
 */
package serial.json;

@serial.annotation.Serializable(with = JsonRpcBatchMarkerSerializer.class)
public interface JsonRpcBatchMarker {
    public static final JsonRpcBatchMarkerCompanion Companion = JsonRpcBatchMarkerCompanion.INSTANCE;
}
